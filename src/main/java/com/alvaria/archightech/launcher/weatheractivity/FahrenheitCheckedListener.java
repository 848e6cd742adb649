/*
 * Handles the Fahrenheit radio button in the unit dialog. When online, it records the chosen unit,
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

class FahrenheitCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final Context context;

    FahrenheitCheckedListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (LauncherUtils.isNetworkConnected(context)) {
            // The Celsius button's listener also fires when the group switches. Because an
            // unchecked Fahrenheit button maps to C and a checked one to F, both listeners agree
            // on the stored unit.
            if (compoundButton.isChecked()) {
                UnitDialog.temperatureUnit = "F";
            } else {
                UnitDialog.temperatureUnit = "C";
            }
            WeatherActivity.tempUnitLabel.setText(context.getResources().getString(R.string.fahrenheit));
            // The unit is saved as upper-case F or C. UnitDialog lower-cases the stored value
            // before its "c" test, so F selects the Fahrenheit button next time.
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
