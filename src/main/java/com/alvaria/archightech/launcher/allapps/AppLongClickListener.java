/*
 * On a long press of an app row, builds an options view from the row's name and launch-spec tags.
 * It places that view in the first child of SharedState.msgLayout and makes the overlay visible.
 */
package com.alvaria.archightech.launcher.allapps;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.archightech.launcher.Launcher;
import com.alvaria.archightech.launcher.R;
import com.alvaria.archightech.launcher.SharedState;
import com.alvaria.archightech.launcher.dialogs.AppOptionsDialog;

class AppLongClickListener implements View.OnLongClickListener
{
    final AppListAdapter adapter;

    AppLongClickListener(AppListAdapter adapter)
    {
        this.adapter = adapter;
    }

    public boolean onLongClick(View view)
    {
    final String appName=String.valueOf(view.getTag(R.string.TAG_APP_NAME));
    final String launchSpec = String.valueOf(view.getTag(R.string.ALL_APP_PACKAGE_NAME));
    // The first child of msgLayout must be a RelativeLayout, or this cast throws. Its old content
    // is cleared so that only one options view is shown.
    RelativeLayout layout = (RelativeLayout)  SharedState.msgLayout.getChildAt(0);
    layout.removeAllViews();
    layout.addView(AppOptionsDialog.createAppOptionsView(Launcher.appContext, Launcher.screenWidth, Launcher.themeColor, Launcher.prefs, appName, launchSpec));
    SharedState.msgLayout.setVisibility(View.VISIBLE);
        // Returning true consumes the long press, so Android does not also deliver the click that
        // would launch the app.
        return true;
    }
}
