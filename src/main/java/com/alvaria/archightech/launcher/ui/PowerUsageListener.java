/*
 * Click handler for the battery button that opens the system power usage summary; resolveActivity
 * is checked first, so on a device without that screen a tap does nothing.
 */
package com.alvaria.archightech.launcher.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class PowerUsageListener implements View.OnClickListener {

    final Context context;

    PowerUsageListener(Context appContext) {
        context = appContext;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_POWER_USAGE_SUMMARY);
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            context.startActivity(intent);
        }
    }
}
