package com.alvaria.archightech.launcher;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alvaria.archightech.launcher.ui.AppsFragment;

// Listener for active page in view pager
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final Launcher launcher;

    PageChangeListener(Launcher launcherInstance) {
        launcher = launcherInstance;
    }


    /**
     * The page-scrolled callback is left empty on purpose.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // Handle bottom panel visibility on pager selection
    @Override
    public void onPageSelected(int position) {
        // Hide the apps page's letter bubble on every page except the desktop
        if (position != 1 && AppsFragment.alphabetIndexLayout != null) {
            AppsFragment.alphabetIndexLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
