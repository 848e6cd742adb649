/*
 * Reads the typed city and, if it is non-empty, starts a weather fetch for it. Otherwise it asks
 * for a name.
 */
package com.alvaria.archightech.launcher.weatheractivity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.alvaria.archightech.launcher.R;

class CheckCityClickListener implements View.OnClickListener {

    private final Context context;

    CheckCityClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        CityDialog.cityName = CityDialog.cityInput.getText().toString();
        if (!CityDialog.cityName.equals("")) {
            // Hiding Check after starting the task means the same lookup cannot be started again
            // from this button.
            new WeatherActivity.WeatherFetchTask(context, WeatherActivity.sharedPreferences,false, true).execute(CityDialog.cityName);
            CityDialog.checkButton.setVisibility(View.GONE);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.enterCityName), Toast.LENGTH_SHORT).show();
        }
    }
}
