/*
 * When tapped, stores the theme colour "87cefa" and then recreates the activity so that onCreate
 * reads it again.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

class Theme87cefaListener implements View.OnClickListener {
    final SharedPreferences preferences;
    final Activity activity;

    Theme87cefaListener(SharedPreferences preferences, Activity launcherActivity){
        this.preferences = preferences;
        this.activity = launcherActivity;
    }

    @Override
    public void onClick(View v) {
        // Stored in lowercase; Color.parseColor accepts either case once "#" is prepended.
        preferences.edit().putString("RUNNING_THEME_COLOR", "87cefa").apply();
        activity.recreate();
    }
}
