/*
 * Click handler that launches BindAppActivity with an explicit intent from the stored context,
 * then hides the shared overlay when one exists.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alvaria.archightech.launcher.SharedState;
import com.alvaria.archightech.launcher.bindappactivity.BindAppActivity;

class ChangeAppListener implements View.OnClickListener {
    final Context context;

    ChangeAppListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The activity is started first, and the overlay is hidden only if startActivity returns
        // without throwing.
        this.context.startActivity(new Intent(this.context, BindAppActivity.class));
        if (SharedState.msgLayout != null) {
            // GONE, so the overlay also stops taking up layout space.
            SharedState.msgLayout.setVisibility(View.GONE);
        }

    }
}
