/*
 * Opens the device's alarm screen on click: from KitKat on it first tries the show-alarms action,
 * and before KitKat, or when no activity handles that action, it falls back to the set-alarm
 * action; if neither resolves, the click does nothing.
 */
package com.alvaria.archightech.launcher.customviews;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.AlarmClock;
import android.view.View;

/**
     * On click, start the default alarm application.
     */
    class AlarmClickListener implements View.OnClickListener {
        final DecorativeClockView owner;
        final Context context;

        AlarmClickListener(DecorativeClockView aClock, Context context) {
            owner = aClock;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            if (android.os.Build.VERSION.SDK_INT
                    >= android.os.Build.VERSION_CODES.KITKAT) {
                Intent alarmClockIntent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                // Checking resolveActivity first keeps startActivity from throwing
                // ActivityNotFoundException when no installed app handles the action.
                if (context.getPackageManager().resolveActivity(alarmClockIntent, 0) != null) {
                    context.startActivity(alarmClockIntent);
                    // Returning here stops the set-alarm screen from also opening.
                    return;
                }
            }
            // Before KitKat, or when no app shows the alarm list, the set-alarm screen opens.
            Intent alarmClockIntent = new Intent(AlarmClock.ACTION_SET_ALARM);
            if (context.getPackageManager().resolveActivity(alarmClockIntent, 0) != null) {
                context.startActivity(alarmClockIntent);
            }
        }
    }
