/*
 * Click handler that reuses the shared overlay for the theme picker. It clears the overlay's first
 * child, fills it with a view from ThemePickerDialog built with the stored width and color, then
 * makes the overlay visible.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.archightech.launcher.Launcher;
import com.alvaria.archightech.launcher.SharedState;

class ThemeColorListener implements View.OnClickListener {
    final Context context;
    final int width;
    final String colorHex;

    ThemeColorListener(Context context, int width, String colorHex) {
        this.context = context;
        this.width = width;
        this.colorHex = colorHex;
    }

    @Override
    public void onClick(View view) {
        // SharedState.msgLayout must exist and its child at index 0 must be a RelativeLayout;
        // otherwise this line throws NullPointerException or ClassCastException.
        RelativeLayout dialogHolder = (RelativeLayout) SharedState.msgLayout.getChildAt(0);
        dialogHolder.removeAllViews();
        dialogHolder.addView(ThemePickerDialog.createThemePickerView(this.context, this.width, this.colorHex, Launcher.prefs, Launcher.mainActivity));
        SharedState.msgLayout.setVisibility(View.VISIBLE);
    }
}
