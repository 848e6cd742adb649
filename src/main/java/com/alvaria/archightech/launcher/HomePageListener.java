package com.alvaria.archightech.launcher;

import com.alvaria.archightech.launcher.network.NetworkListener;

/**
 * Network callbacks for the home screen; only losing the network has an effect.
 */
class HomePageListener implements NetworkListener {

    final Launcher launcher;
    HomePageListener(Launcher launcherInstance) {
        launcher = launcherInstance;
    }

    @Override
    public void onNetworkAvailable() {

    }

    @Override
    public void onNetworkLost() {
        // Losing the network returns the pager to the desktop page unless it is already shown.
        if (Launcher.pager != null && Launcher.pager.getCurrentItem() != 1) {
            Launcher.pager.setCurrentItem(1);
        }
    }


}
