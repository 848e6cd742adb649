/*
 * Handles a tap on one row: binds the app at the captured position, hides the shared message
 * layout if there is one, and closes the picker.
 */
package com.alvaria.archightech.launcher.bindappactivity;

import android.view.View;

import com.alvaria.archightech.launcher.SharedState;

class AppItemClickListener implements View.OnClickListener {
    final BindAppAdapter adapter;
    final int position;

    AppItemClickListener(BindAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            adapter.bindApp(position);
            if (SharedState.msgLayout != null)
                SharedState.msgLayout.setVisibility(View.GONE);
            // adapter.context is the list view's context, so this cast expects the picker activity
            // itself.
            BindAppActivity activity = (BindAppActivity) adapter.context;
            activity.finish();
        } catch (Exception ex) {
            if (SharedState.msgLayout != null)
                SharedState.msgLayout.setVisibility(View.GONE);
        }
    }
}
