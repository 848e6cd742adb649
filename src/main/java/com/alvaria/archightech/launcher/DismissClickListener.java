/*
 * Hides the shared message overlay, such as the terms panel, on each tap.
 */
package com.alvaria.archightech.launcher;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final Launcher launcher;
    DismissClickListener(Launcher launcherInstance) {
        launcher = launcherInstance;
    }
    @Override
    public void onClick(View v) {
        // Once this is GONE, Launcher.onBackPressed no longer treats the overlay as open.
        SharedState.msgLayout.setVisibility(View.GONE);
    }
}
