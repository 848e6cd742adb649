/*
 * Click handler that moves the shared Launcher.pager back to page index 0.
 */
package com.alvaria.archightech.launcher.ui;

import android.view.View;

import com.alvaria.archightech.launcher.Launcher;

class ReturnToFirstPageListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        Launcher.pager.setCurrentItem(0);
    }
}
