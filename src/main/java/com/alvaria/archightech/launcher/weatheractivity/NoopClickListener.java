/*
 * Does nothing on click. Attaching it makes a view clickable, so taps on that view are consumed
 * without any action.
 */
package com.alvaria.archightech.launcher.weatheractivity;

import android.view.View;

class NoopClickListener implements View.OnClickListener {

    private final WeatherActivity activity;

    NoopClickListener(WeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
