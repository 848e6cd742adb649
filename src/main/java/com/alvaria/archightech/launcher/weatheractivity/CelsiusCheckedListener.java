/*
 * Handles the Celsius radio button in the unit dialog. When online, it records the chosen unit,
 * saves it with a weather-changed flag to the shared preferences, redraws the temperatures and
 * closes the overlay. When offline, it shows a toast, closes the overlay and leaves the stored
 * unit unchanged.
 */
package com.alvaria.archightech.launcher.weatheractivity;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.R;
import com.alvaria.archightech.launcher.SharedState;

class CelsiusCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final Context context;

    CelsiusCheckedListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (LauncherUtils.isNetworkConnected(context)) {
            // Switching buttons in a RadioGroup fires both buttons' listeners, one unchecked and
            // one checked. Each listener maps its own unchecked state to the other unit, so both
            // calls store the same unit.
            if (compoundButton.isChecked()) {
                UnitDialog.temperatureUnit = "C";
            } else {
                UnitDialog.temperatureUnit = "F";
            }
            WeatherActivity.tempUnitLabel.setText(context.getResources().getString(R.string.celsius));
            // The unit is stored as upper-case C or F. UnitDialog lower-cases the stored value
            // before comparing it with "c", so this case still matches.
            WeatherActivity.sharedPreferences.edit().putString(SharedState.unitKey, UnitDialog.temperatureUnit).apply();
            WeatherActivity.sharedPreferences.edit().putBoolean(SharedState.weatherChangedKey,true).apply();
            WeatherActivity.updateTemperatureViews(WeatherActivity.sharedPreferences);
            SharedState.overlayLayout.setVisibility(View.GONE);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.connectToInternet), Toast.LENGTH_SHORT).show();
            SharedState.overlayLayout.setVisibility(View.GONE);
        }
    }
}
