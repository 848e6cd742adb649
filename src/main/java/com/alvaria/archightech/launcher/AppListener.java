/*
 * Handles app install and full-removal broadcasts by setting the IS_PACKAGE_ADDED_REMOVED
 * preference. If Launcher.appContext is set, it clears the flag and rebuilds the app list right
 * away. Otherwise the flag stays set until Launcher.onResume sees it.
 */
package com.alvaria.archightech.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alvaria.archightech.launcher.ui.AppsFragment;

public class AppListener extends BroadcastReceiver {
    Context context;
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // Reassigns the shared static prefs from the receiving context, so the calls below never
        // use a null prefs.
        Launcher.prefs = this.context.getSharedPreferences("com.alvaria.archightech.launcher", Context.MODE_PRIVATE);
        if(Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(intent.getAction())) {
            Log.e(" BroadcastReceiver ", "onReceive called  PACKAGE_REMOVED ");
            Launcher.prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();
            // apply() updates the in-memory value at once, so this read sees true and only
            // Launcher.appContext decides the branch.
            if(Launcher.appContext!=null && Launcher.prefs!=null && Launcher.prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)) {
                Launcher.prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
                // Clearing the flag first keeps Launcher.onResume from rebuilding the list a
                // second time.
                AppsFragment.populateApps(Launcher.appContext);
            }
        }else if(Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())){
            // Installs take the same path as removals.
            Log.e(" BroadcastReceiver ", "onReceive called PACKAGE_ADDED");
            Launcher.prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", true).apply();
            if(Launcher.appContext!=null && Launcher.prefs!=null && Launcher.prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false)) {
                Launcher.prefs.edit().putBoolean("IS_PACKAGE_ADDED_REMOVED", false).apply();
                AppsFragment.populateApps(Launcher.appContext);
            }
        }

    }
}
