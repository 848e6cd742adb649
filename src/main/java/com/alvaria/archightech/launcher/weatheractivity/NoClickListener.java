/*
 * Rejects the fetched city: clears the input and both error texts, hides the confirm row and shows
 * Check again, so a new name can be tried.
 */
package com.alvaria.archightech.launcher.weatheractivity;

import android.view.View;

class NoClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        CityDialog.cityInput.setText("");
        CityDialog.confirmButtons.setVisibility(View.GONE);
        CityDialog.checkButton.setVisibility(View.VISIBLE);
        CityDialog.errorSubText.setText("");
        CityDialog.errorText.setText("");

    }
}
