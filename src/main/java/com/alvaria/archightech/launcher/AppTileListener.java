/*
 * Handles taps and long presses on launcher tiles using the app name and package spec stored as
 * view tags. A tap launches the tile's spec. A long press opens the app-change dialog inside the
 * shared message layout. Both store the pressed view in SharedState.cachedView so later steps can
 * update that tile.
 */
package com.alvaria.archightech.launcher;

import android.view.View;
import android.widget.RelativeLayout;

import com.alvaria.archightech.launcher.dialogs.AppChangeDialog;

public class AppTileListener implements View.OnLongClickListener, View.OnClickListener
{
    @Override
    public void onClick(View view)
    {
        if(view != null)
        {
            SharedState.cachedView = view;
            String appPkg = String.valueOf(view.getTag(R.string.APP_PACKAGE_NAME));
            // The theme color is the colour of the not-found dialog, should that show.
            LauncherUtils.openAppOrFallback(Launcher.appContext,Launcher.themeColor,appPkg);
        }
    }

    @Override
    public boolean onLongClick(View view)
    {
        SharedState.cachedView = view;
        // A tile missing either tag ignores the long press, but the press is still reported as
        // consumed.
        if(view.getTag(R.string.APP_NAME) != null && view.getTag(R.string.APP_PACKAGE_NAME) != null)
        {
            String appName = String.valueOf(view.getTag(R.string.APP_NAME));
            String appPkg = String.valueOf(view.getTag(R.string.APP_PACKAGE_NAME));
            RelativeLayout relativeLayout = (RelativeLayout) SharedState.msgLayout.getChildAt(0);
            relativeLayout.removeAllViews();
            relativeLayout.addView(AppChangeDialog.buildAppDialog(Launcher.appContext,Launcher.screenWidth,Launcher.themeColor,appName,appPkg));
            SharedState.msgLayout.setVisibility(View.VISIBLE);
        }
        return true;
    }
}
