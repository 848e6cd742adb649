/*
 * Click handler for the App info button. It opens the system details screen for args[1], the
 * package part of the split launch spec, through AppOptionsDialog.openAppSettings, then hides the
 * shared message overlay.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.view.View;

import com.alvaria.archightech.launcher.SharedState;

class AppInfoClickListener implements View.OnClickListener {

    final String[] args;
    final Context context;

    AppInfoClickListener(String[] args, Context context) {
        this.args = args;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // With no "##" in the spec, args has one element, so nothing is opened but the overlay is
        // still hidden.
        if (args.length > 1) {
            AppOptionsDialog.openAppSettings(args[1], context);
        }
        if (SharedState.msgLayout != null) {
            SharedState.msgLayout.setVisibility(View.GONE);
        }
    }
}
