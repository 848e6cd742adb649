/*
 * Filters the app list on each keystroke and shows the cancel icon only while the box holds text.
 */
package com.alvaria.archightech.launcher.bindappactivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final BindAppActivity activity;

    SearchTextWatcher(BindAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            // getFilter builds a new AppFilter on each call, and filtering an empty string
            // restores the full list.
            BindAppActivity.adapter.getFilter().filter(s.toString());
        }
        // A null sequence goes to the else branch and leaves the icon shown.
        if (s != null && s.toString().equals("")) {
            this.activity.cancelIcon.setVisibility(View.GONE);
        } else {
            this.activity.cancelIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
