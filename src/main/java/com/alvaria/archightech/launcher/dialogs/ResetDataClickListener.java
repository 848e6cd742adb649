package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.alvaria.archightech.launcher.SharedState;

/**
 * Same behaviour as ClearDataClickListener: it opens the market through RateDialog and hides the
 * overlay. It resets nothing.
 */
class ResetDataClickListener implements View.OnClickListener {

    final Context context;
    final SharedPreferences preferences;

    ResetDataClickListener(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View view) {
        // The overlay is hidden only after openMarket returns, so an exception thrown there would
        // leave it visible.
        RateDialog.openMarket(context, preferences);
        if (SharedState.msgLayout != null) {
            SharedState.msgLayout.setVisibility(View.GONE);
        }
    }
}
