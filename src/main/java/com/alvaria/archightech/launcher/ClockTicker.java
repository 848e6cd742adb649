/*
 * Shows the current time on a ClockView and reposts itself on the view's handler at the next whole
 * second of uptime.
 */
package com.alvaria.archightech.launcher;

import android.os.SystemClock;
import android.text.format.DateFormat;

class ClockTicker implements Runnable {
    final ClockView clock;

    ClockTicker(ClockView clockView) {
        clock = clockView;
    }

    @Override
    public void run() {
        // Stops the chain after detach.
        if (clock.detached) return;

        clock.calendar.setTimeInMillis(System.currentTimeMillis());
        clock.setText(DateFormat.format(clock.timeFormat, clock.calendar));
        clock.invalidate();

        long now = SystemClock.uptimeMillis();
        // For example, now=12345 gives 12345+655=13000, and now=13000 gives 14000.
        long next = now + (1000 - now % 1000);
        clock.handler.postAtTime(clock.tickRunnable, next);
    }
}
