package com.alvaria.archightech.launcher;

import android.view.View;

import com.alvaria.archightech.launcher.ui.AppsFragment;

// Listener for active page in view pager
class PageChangeListener implements b.p.a.f.f_2 {

    final Launcher launcher;

    PageChangeListener(Launcher launcherInstance) {
        launcher = launcherInstance;
    }


    /**
     * The page-scrolled callback is left empty on purpose.
     */
    @Override
    public void a(int position, float v, int i1) {
    }

    // Handle bottom panel visibility on pager selection
    @Override
    public void b(int position) {
        // Close the apps bottom panel on every page except the desktop
        if (position != 1 && (AppsFragment.bottomPanel) != null) {
            (AppsFragment.bottomPanel).setVisibility(View.GONE);
        }
    }
    @Override
    public void a(int i) {
    }
}
