/*
 * Click handler that hides the shared overlay and records in the given preferences that the terms
 * dialog is no longer open.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.content.SharedPreferences;
import android.view.View;

import com.alvaria.archightech.launcher.SharedState;

class TermConditionListener implements View.OnClickListener {
    final SharedPreferences preferences;

    TermConditionListener(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onClick(View view) {
        // Expects the overlay to exist, since there is no null check.
        SharedState.msgLayout.setVisibility(View.GONE);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after this sees false.
        this.preferences.edit().putBoolean("IS_TERM_CONDITION_DIALOG_OPEN", false).apply();
    }
}
