/*
 * Refreshes the owning clock's battery and brightness fields and its date text, then reposts
 * itself on the static DecorativeClockView.handler after 3000 ms, so once posted it repeats until
 * it is removed from that handler.
 */
package com.alvaria.archightech.launcher.customviews;

import android.content.Context;

import com.alvaria.archightech.launcher.LauncherUtils;

import java.text.DateFormat;
import java.util.Date;

/**
     * A runnable invoked every 3 seconds, to update the clock display.
     */

        class ClockUpdater implements Runnable {
        final DecorativeClockView owner;
        final Context context;
        final DateFormat format;

        ClockUpdater(DecorativeClockView aClock, Context context, DateFormat format) {
            owner = aClock;
            this.context = context;
            this.format = format;
        }

        @Override
        public void run() {
            // Neither reading is used by the drawing code.
            owner.batteryLevel = LauncherUtils.getBatteryLevel(context);
            owner.brightness = LauncherUtils.getScreenBrightness(context);
            if (owner.dateView != null) {
                Date nowDate = new Date();
                // The format passed in is the one the owner used at construction, so the refreshed
                // text keeps the same pattern.
                owner.dateView.setText(format.format(nowDate));
            }
            DecorativeClockView.handler.postDelayed(this, 3000);
        }
    }
