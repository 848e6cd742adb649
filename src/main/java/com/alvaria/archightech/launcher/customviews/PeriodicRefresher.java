/*
 * Copies the battery level and screen brightness into ProgressRingView's static fields, then
 * reposts itself on that view's shared handler after 5000 ms, so each run schedules the next.
 */
package com.alvaria.archightech.launcher.customviews;

import com.alvaria.archightech.launcher.LauncherUtils;

class PeriodicRefresher implements Runnable {
    @Override
    public void run() {
        ProgressRingView.progressPercent = LauncherUtils.getBatteryLevel(ProgressRingView.appContext);
        ProgressRingView.brightness = LauncherUtils.getScreenBrightness(ProgressRingView.appContext);
        ProgressRingView.handler.postDelayed(this, 5000);
    }
}
