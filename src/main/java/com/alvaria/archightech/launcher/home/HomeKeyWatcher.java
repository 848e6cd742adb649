/*
 * Turns the close-system-dialogs broadcast into home-key and recent-apps callbacks on a
 * HomeKeyListener. setListener creates the receiver, so it must be called before register;
 * otherwise register does nothing. The inner receiver reads the reason extra and calls the
 * listener for the home-key and recent-apps reasons only, ignoring every other reason. unregister
 * stops delivery.
 */
package com.alvaria.archightech.launcher.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class HomeKeyWatcher {

    private Context context;
    private CloseDialogReceiver receiver;
    private IntentFilter filter;
    private HomeKeyListener listener;

    public HomeKeyWatcher(Context context) {
        this.context = context;
        filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public void register() {
        if (receiver != null) {
            context.registerReceiver(receiver, filter);
        }
    }

    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
        // A new receiver is built on each call. It reads the outer listener field when a broadcast
        // arrives, not when it is built.
        receiver = new CloseDialogReceiver();
    }

    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    class CloseDialogReceiver extends BroadcastReceiver {
        final String reasonKey = "reason";
        final String globalActionsReason = "globalactions";
        final String recentAppsReason = "recentapps";
        final String homeKeyReason = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                // Broadcasts without a reason extra are dropped before logging.
                if (reason != null) {
                    Log.e("hg", "action:"+action+",reason:"+reason);
                    // A receiver registered with no listener still logs, but calls nothing.
                    if (listener != null) {
                        if (reason.equals(homeKeyReason)) {
                            listener.onHomeKey();
                        } else if (reason.equals(recentAppsReason)) {
                            listener.onRecentApps();
                        }
                    }
                }
            }
        }
    }
}
