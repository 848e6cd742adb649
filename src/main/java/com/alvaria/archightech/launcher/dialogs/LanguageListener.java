/*
 * Click handler for the settings dialog's language row, which launches LanguageActivity with an
 * explicit intent built from the stored context.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alvaria.archightech.launcher.SharedState;
import com.alvaria.archightech.launcher.otheractivity.LanguageActivity;

/**
 * Opens the language chooser, then hides the overlay if it exists.
 */
class LanguageListener implements View.OnClickListener {
    final Context context;

    LanguageListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // No flags are added, so the stored context must be able to start activities on its own,
        // as an Activity can.
        Intent intent = new Intent(this.context, LanguageActivity.class);
        this.context.startActivity(intent);
        if (SharedState.msgLayout != null) {
            SharedState.msgLayout.setVisibility(View.GONE);
        }

    }
}
