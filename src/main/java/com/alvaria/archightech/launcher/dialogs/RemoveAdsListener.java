/*
 * Click handler that opens a market details page for a separate package id, then hides the shared
 * overlay.
 */
package com.alvaria.archightech.launcher.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvaria.archightech.launcher.SharedState;

class RemoveAdsListener implements View.OnClickListener {
    final Context context;

    RemoveAdsListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        try {
            // A failure to start the activity is dropped without logging, and the overlay below is
            // hidden whether or not the launch worked.
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.alvaria.archightech.launcher.pro")));
        } catch (Exception e) {
        }

        if (SharedState.msgLayout != null) {
            SharedState.msgLayout.setVisibility(View.GONE);
        }

    }
}
