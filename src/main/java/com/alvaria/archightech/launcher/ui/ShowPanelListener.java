/*
 * Click handler that swaps the settings dialog into the message overlay: it empties the first
 * child of SharedState.msgLayout, which must be a RelativeLayout, adds a newly built dialog and
 * shows the overlay.
 */
package com.alvaria.archightech.launcher.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.archightech.launcher.Launcher;
import com.alvaria.archightech.launcher.SharedState;
import com.alvaria.archightech.launcher.dialogs.SettingsDialog;

class ShowPanelListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        RelativeLayout msgLayout = (RelativeLayout) SharedState.msgLayout.getChildAt(0);
        msgLayout.removeAllViews();
        msgLayout.addView(SettingsDialog.buildSettingsDialog(Launcher.appContext, Launcher.screenWidth, Launcher.themeColor));
        SharedState.msgLayout.setVisibility(View.VISIBLE);
    }
}
