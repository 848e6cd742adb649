/*
 * Click handler that opens the system settings page for a stored package through
 * LauncherUtils.openAppSettings, then hides the shared overlay.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.view.View;

import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.SharedState;

class AppInfoListener implements View.OnClickListener {
    final Context context;
    /**
     * Package fixed at construction; AppChangeDialog supplies the value found by
     * findInstalledPackage.
     */
    final String packageName;

    AppInfoListener(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View view) {
        LauncherUtils.openAppSettings(this.context, this.packageName);
        // Checks for null because the overlay may not have been created yet.
        if (SharedState.msgLayout != null) {
            SharedState.msgLayout.setVisibility(View.GONE);
        }

    }
}
