/*
 * Button listener that picks wallpaper 14 and closes the wallpaper screen.
 */
package com.alvaria.archightech.launcher.otheractivity;

import android.view.View;

import com.alvaria.archightech.launcher.SharedState;

class WallpaperSelect14Listener implements View.OnClickListener {
    final BackGroundWallpaper w;

    WallpaperSelect14Listener(BackGroundWallpaper w) {
        this.w = w;
    }

    @Override
    public void onClick(View view) {
        // Stores 14 under SELECTED_WALLPAPER in BackGroundWallpaper's static prefs, then flags
        // SharedState.pendingRecreate before finishing.
        BackGroundWallpaper.prefs.edit().putInt("SELECTED_WALLPAPER", 14).apply();
        SharedState.pendingRecreate = true;
        w.finish();
    }
}
