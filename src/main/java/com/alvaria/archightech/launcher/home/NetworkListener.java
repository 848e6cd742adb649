package com.alvaria.archightech.launcher.home;

/**
 * Callbacks for the homekey and recentapps close-dialog reasons.
 */
public interface NetworkListener {
        void onHomeKey();
        void onRecentApps();
    }
