/*
 * Click handler for the settings dialog's background row, which launches BackGroundWallpaper with
 * an explicit intent. The intent carries no flags, so the stored context must be able to start
 * activities directly, as an Activity can.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alvaria.archightech.launcher.SharedState;
import com.alvaria.archightech.launcher.otheractivity.BackGroundWallpaper;

/**
 * Opens the wallpaper screen, then hides the overlay if it has been created.
 */
class BackgroundListener implements View.OnClickListener {
    final Context context;

    BackgroundListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        this.context.startActivity(new Intent(this.context, BackGroundWallpaper.class));
        if (SharedState.msgLayout != null) {
            SharedState.msgLayout.setVisibility(View.GONE);
        }

    }
}
