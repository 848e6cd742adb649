/*
 * Callbacks for a home-key press and a recent-apps press.
 */
package com.alvaria.archightech.launcher.home;

public interface HomeKeyListener {
        void onHomeKey();
        void onRecentApps();
    }
