package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvaria.archightech.launcher.SharedState;

/**
 * Opens the store listing for packageName, then hides the message overlay.
 */
class InstallAppClickListener implements View.OnClickListener {

    final Context context;
    final String packageName;

    InstallAppClickListener(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View view) {

        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception ignored) {
        }

        if (SharedState.msgLayout != null) {
            SharedState.msgLayout.setVisibility(View.GONE);
        }
    }
}
