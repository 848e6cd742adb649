/*
 * Click handler for the search cancel icon that hides the icon and sets AppsFragment's shared
 * search field to empty text.
 */
package com.alvaria.archightech.launcher.ui;

import android.view.View;

class ClearSearchListener implements View.OnClickListener {

    final AppsFragment screen;

    ClearSearchListener(AppsFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.cancelSearchIcon.setVisibility(View.GONE);
        AppsFragment.searchField.setText("");
    }
}
