/*
 * Click handler for the rating prompt's Rate now button. It holds the Context and
 * SharedPreferences only to pass them on to RateDialog.openMarket.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.alvaria.archightech.launcher.SharedState;

/**
 * Opens the store rating page through RateDialog.openMarket and then hides the overlay.
 */
class RateNowListener implements View.OnClickListener {

    final Context context;
    final SharedPreferences preferences;

    RateNowListener(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View view) {
        RateDialog.openMarket(context, preferences);
        // Runs only after openMarket returns normally, and is skipped when no overlay has been
        // stored in SharedState.
        if (SharedState.msgLayout != null) {
            SharedState.msgLayout.setVisibility(View.GONE);
        }
    }
}
