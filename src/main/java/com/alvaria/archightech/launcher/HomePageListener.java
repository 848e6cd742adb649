package com.alvaria.archightech.launcher;

import com.alvaria.archightech.launcher.home.HomeKeyListener;

/**
 * Home-key watcher callbacks for the home screen; only the home key has an effect.
 */
class HomePageListener implements HomeKeyListener {

    final Launcher launcher;
    HomePageListener(Launcher launcherInstance) {
        launcher = launcherInstance;
    }

    @Override
    public void onRecentApps() {

    }

    @Override
    public void onHomeKey() {
        // The home key returns the pager to the desktop page unless it is already shown.
        if (Launcher.pager != null && Launcher.pager.getCurrentItem() != 1) {
            Launcher.pager.setCurrentItem(1);
        }
    }


}
