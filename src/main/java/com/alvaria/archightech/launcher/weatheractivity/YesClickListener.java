/*
 * Accepts the fetched city: the cached city JSON is parsed and displayed through WeatherActivity,
 * and the overlay is then closed.
 */
package com.alvaria.archightech.launcher.weatheractivity;

import android.view.View;

import com.alvaria.archightech.launcher.SharedState;

class YesClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        WeatherActivity.parseAndShowWeather(WeatherActivity.sharedPreferences,WeatherActivity.cachedCityJson);
        SharedState.overlayLayout.setVisibility(View.GONE);
    }
}
