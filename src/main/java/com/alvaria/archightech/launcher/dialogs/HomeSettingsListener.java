/*
 * Click handler that opens the system settings where the default home app is chosen.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

class HomeSettingsListener implements View.OnClickListener {
    final Context context;

    HomeSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // ACTION_HOME_SETTINGS exists from API 21, so older devices get the general settings
        // screen instead. Unlike most listeners here, this one leaves the shared overlay as it is.
        if (Build.VERSION.SDK_INT >= 21) {
            intent = new Intent(Settings.ACTION_HOME_SETTINGS);
        } else {
            intent = new Intent(Settings.ACTION_SETTINGS);
        }

        this.context.startActivity(intent);
    }
}
