/*
 * Click handler for the Change button of the not-found panel. It starts BindAppActivity with an
 * explicit intent that carries no extras, and leaves the message overlay as it is.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alvaria.archightech.launcher.bindappactivity.BindAppActivity;

class BindAppClickListener implements View.OnClickListener {

    final Context context;

    BindAppClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        context.startActivity(new Intent(context, BindAppActivity.class));
    }
}
