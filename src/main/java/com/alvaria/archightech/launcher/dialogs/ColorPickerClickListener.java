/*
 * Opens an ambilwarna colour picker dialog when its view is tapped. It passes itself to a
 * ColorChangeListener, which so gets the stored context, preferences and activity.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickerClickListener implements View.OnClickListener {
    final Context context;
    final SharedPreferences preferences;
    final Activity activity;

    ColorPickerClickListener(Context context, SharedPreferences preferences, Activity launcherActivity){
        this.context =context;
        this.preferences = preferences;
        this.activity = launcherActivity;
    }

    /**
     * The dialog always opens on this starting colour, whatever theme colour is saved.
     */
    @Override
    public void onClick(View v) {
        // Opaque green, the same as the default theme colour "00FF00".
        new AmbilWarnaDialog(this.context, Color.GREEN, new ColorChangeListener(this)).show();
    }
}
