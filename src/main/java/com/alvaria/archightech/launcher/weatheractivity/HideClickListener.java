/*
 * Closes the shared overlay and whatever dialog it shows by setting it to GONE; the dialog's views
 * stay in the container.
 */
package com.alvaria.archightech.launcher.weatheractivity;

import android.view.View;

import com.alvaria.archightech.launcher.SharedState;

class HideClickListener implements View.OnClickListener {

    private final WeatherActivity activity;

    HideClickListener(WeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SharedState.overlayLayout.setVisibility(View.GONE);
    }
}
