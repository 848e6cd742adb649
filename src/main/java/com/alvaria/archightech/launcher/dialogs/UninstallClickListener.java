/*
 * Click handler for the Uninstall button. It asks the system to uninstall args[1], records in
 * preferences that the set of packages has changed, then hides the shared message overlay.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.alvaria.archightech.launcher.SharedState;

class UninstallClickListener implements View.OnClickListener {

    final String[] args;
    final Context context;
    final SharedPreferences preferences;

    UninstallClickListener(String[] args, Context context, SharedPreferences preferences) {
        this.args = args;
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View view) {

        // Requires the split spec to have a second element: with a one-element array, this line
        // throws ArrayIndexOutOfBoundsException before anything else happens.
        Uri uri = Uri.parse("package:" + args[1]);
        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, uri);
        context.startActivity(intent);
        // The flag is set as soon as the uninstall screen is started, before the user confirms or
        // cancels.
        preferences.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();
        if (SharedState.msgLayout != null) {
            SharedState.msgLayout.setVisibility(View.GONE);
        }
    }
}
