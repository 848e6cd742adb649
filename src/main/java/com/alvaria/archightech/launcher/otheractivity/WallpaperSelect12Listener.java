/*
 * Button listener that picks wallpaper 12 and closes the wallpaper screen.
 */
package com.alvaria.archightech.launcher.otheractivity;

import android.view.View;

import com.alvaria.archightech.launcher.SharedState;

class WallpaperSelect12Listener implements View.OnClickListener {
    final BackGroundWallpaper w;

    WallpaperSelect12Listener(BackGroundWallpaper w) {
        this.w = w;
    }

    @Override
    public void onClick(View view) {
        // Stores 12 under SELECTED_WALLPAPER in BackGroundWallpaper's static prefs, then flags
        // SharedState.pendingRecreate before finishing.
        BackGroundWallpaper.prefs.edit().putInt("SELECTED_WALLPAPER", 12).apply();
        SharedState.pendingRecreate = true;
        w.finish();
    }
}
