/*
 * Handles taps on the language list. It records that the language changed and stores the chosen
 * display name, hides the shared message layout when one exists, then hands the matching code to
 * LanguageActivity.applyLanguage.
 */
package com.alvaria.archightech.launcher.otheractivity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.alvaria.archightech.launcher.SharedState;

class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    final LanguageActivity activity;

    LanguageItemClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) {
        activity.prefs.edit().putBoolean("IS_LANGUAGE_CHANGED", true).apply();
        // pos indexes both arrays, so the stored name and the applied code come from the same row.
        activity.prefs.edit().putString("LANGUAGE_NAME", activity.languageNames[pos]).apply();
        RelativeLayout msgLayout = SharedState.msgLayout;
        if(msgLayout != null) {
            msgLayout.setVisibility(View.GONE);
        }
        activity.applyLanguage(activity.languageCodes[pos], activity.prefs);
    }
}
