/*
 * Saves "A4E786" as the running theme colour when tapped, then recreates the activity to rebuild
 * its views.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class ThemeA4E786Listener implements View.OnClickListener {
    final SharedPreferences preferences;
    final Activity activity;

    ThemeA4E786Listener(SharedPreferences preferences, Activity launcherActivity){
        this.preferences = preferences;
        this.activity = launcherActivity;
    }

    @Override
    public void onClick(View v) {
        // apply() writes to disk in the background, but the in-memory value the recreated activity
        // reads is set at once.
        preferences.edit().putString("RUNNING_THEME_COLOR", "A4E786").apply();
        activity.recreate();
    }
}
