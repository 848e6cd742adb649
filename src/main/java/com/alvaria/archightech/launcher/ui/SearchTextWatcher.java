package com.alvaria.archightech.launcher.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

class SearchTextWatcher implements TextWatcher {

    final AppsFragment screen;
    final LinearLayout sideIndex;

    SearchTextWatcher(AppsFragment screen, LinearLayout sideIndex) {
        this.screen = screen;
        this.sideIndex = sideIndex;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering runs only once appList exists; until then typing only switches the button
        // and the side index.
        if (AppsFragment.appList != null) {
            screen.filterApps(s.toString());
            sideIndex.setVisibility(View.GONE);
        }
        // Empty text brings the side index back even after filtering hid it.
        if (s.toString().isEmpty()) {
            screen.cancelSearchIcon.setVisibility(View.GONE);
            sideIndex.setVisibility(View.VISIBLE);
        } else {
            screen.cancelSearchIcon.setVisibility(View.VISIBLE);
            sideIndex.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
