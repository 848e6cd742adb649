package com.alvaria.archightech.launcher.dialogs;

import android.content.SharedPreferences;
import android.view.View;

import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.SharedState;

/**
 * Starts the rater's launch count over towards a target of 9 (LauncherUtils.updateRaterState
 * mode 1), then dismisses the overlay.
 */
class RemindLaterListener implements View.OnClickListener {

    final SharedPreferences preferences;

    RemindLaterListener(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onClick(View view) {
        // The argument order is defined by LauncherUtils.updateRaterState; these values are passed
        // on unchanged.
        LauncherUtils.updateRaterState(0, 1, preferences);
        // The rater state is saved even when there is no overlay to hide.
        if (SharedState.msgLayout != null) {
            SharedState.msgLayout.setVisibility(View.GONE);
        }
    }
}
