/*
 * Saves "FF3B30" under RUNNING_THEME_COLOR when tapped and recreates the activity to apply it.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class ThemeFF3B30Listener implements View.OnClickListener {
    final SharedPreferences preferences;
    final Activity activity;

    ThemeFF3B30Listener(SharedPreferences preferences, Activity launcherActivity){
        this.preferences = preferences;
        this.activity = launcherActivity;
    }

    @Override
    public void onClick(View v) {
        // apply() runs first, so the in-memory value is already updated when the activity is
        // rebuilt.
        preferences.edit().putString("RUNNING_THEME_COLOR", "FF3B30").apply();
        activity.recreate();
    }
}
