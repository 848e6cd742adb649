/*
 * Button listener that picks wallpaper 11 and closes the wallpaper screen.
 */
package com.alvaria.archightech.launcher.otheractivity;

import android.view.View;

import com.alvaria.archightech.launcher.SharedState;

class WallpaperSelect11Listener implements View.OnClickListener {
    final BackGroundWallpaper w;

    WallpaperSelect11Listener(BackGroundWallpaper w) {
        this.w = w;
    }

    @Override
    public void onClick(View view) {
        // Stores 11 under SELECTED_WALLPAPER in BackGroundWallpaper's static prefs, then flags
        // SharedState.pendingRecreate before finishing.
        BackGroundWallpaper.prefs.edit().putInt("SELECTED_WALLPAPER", 11).apply();
        SharedState.pendingRecreate = true;
        w.finish();
    }
}
