/*
 * Empties the city input and swaps the visible button from Clear back to Check.
 */
package com.alvaria.archightech.launcher.weatheractivity;

import android.view.View;

class ClearCityClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        CityDialog.cityInput.setText("");
        CityDialog.clearButton.setVisibility(View.GONE);
        CityDialog.checkButton.setVisibility(View.VISIBLE);
    }
}
