/*
 * Handles the result of an AmbilWarna color picker for its owning ColorPickerClickListener. Cancel
 * does nothing. OK stores the picked color under RUNNING_THEME_COLOR, then recreates the owner's
 * activity and hides SharedState.msgLayout if it exists.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.view.View;

import com.alvaria.archightech.launcher.SharedState;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorChangeListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

    final ColorPickerClickListener owner;

    ColorChangeListener(ColorPickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // Masking drops the alpha, so opaque red 0xFFFF0000 becomes "#FF0000" and is stored as
        // "FF0000".
        String hex = String.format("#%06X", (0xFFFFFF & color));
        owner.preferences.edit().putString("RUNNING_THEME_COLOR", hex.substring(1)).apply();
        owner.activity.recreate();
        if (SharedState.msgLayout != null)
            SharedState.msgLayout.setVisibility(View.GONE);
    }
}
