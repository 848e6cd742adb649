package com.alvaria.archightech.launcher.weatheractivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the city field of CityDialog: editing the name after a lookup puts the dialog back to
 * its asking state, with the messages cleared, yes/no and clear hidden and check shown.
 */
class CityTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This reads CityDialog's static views, so the dialog must be built before any text
        // change. It also runs for text set in code.
        CityDialog.errorText.setText("");
        CityDialog.errorSubText.setText("");
        CityDialog.confirmButtons.setVisibility(View.GONE);
        CityDialog.clearButton.setVisibility(View.GONE);
        CityDialog.checkButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
