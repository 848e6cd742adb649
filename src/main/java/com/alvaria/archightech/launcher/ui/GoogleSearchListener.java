/*
 * Click handler for the desktop search button that hands the stored context, the current
 * Launcher.themeColor and the Google search app's package name to LauncherUtils.openAppOrFallback.
 */
package com.alvaria.archightech.launcher.ui;

import android.content.Context;
import android.view.View;

import com.alvaria.archightech.launcher.Launcher;
import com.alvaria.archightech.launcher.LauncherUtils;

class GoogleSearchListener implements View.OnClickListener {

    final Context context;

    GoogleSearchListener(Context appContext) {
        context = appContext;
    }

    @Override
    public void onClick(View v) {
        LauncherUtils.openAppOrFallback(context, Launcher.themeColor, "com.google.android.googlequicksearchbox");
    }
}
