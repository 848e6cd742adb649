/*
 * Handles a tap on an app row in the all-apps list by launching the app named in the row's tag.
 */
package com.alvaria.archightech.launcher.allapps;

import android.view.View;

import com.alvaria.archightech.launcher.Launcher;
import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.R;

class AppClickListener implements View.OnClickListener
{
    final AppListAdapter adapter;

    AppClickListener(AppListAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void onClick(View view)
    {
        // The tag holds the "activity##package" spec that AppListAdapter.getView stored on the
        // row, and String.valueOf turns a missing tag into the text "null".
        LauncherUtils.openAppOrFallback(Launcher.appContext,Launcher.themeColor, String.valueOf(view.getTag(R.string.ALL_APP_PACKAGE_NAME)));
    }
}
