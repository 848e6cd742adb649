/*
 * Opens the change-city dialog in the shared overlay when a network is available, and otherwise
 * reports that the user must connect to the internet.
 */
package com.alvaria.archightech.launcher.weatheractivity;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.R;
import com.alvaria.archightech.launcher.SharedState;

class ChangeCityClickListener implements View.OnClickListener {

    private final WeatherActivity activity;
    private final int size;
    private final RelativeLayout layout;

    ChangeCityClickListener(WeatherActivity activity, int size, RelativeLayout layout) {
        this.activity = activity;
        this.size = size;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if(LauncherUtils.isNetworkConnected(WeatherActivity.appContext)) {
            // The overlay's first child is the container that dialogs go into. The cast throws
            // ClassCastException if that child is not a RelativeLayout.
            RelativeLayout overlayLayout = (RelativeLayout) SharedState.overlayLayout.getChildAt(0);
            // A new CityDialog is built and rebinds its static widget fields on every tap, so
            // clearing first keeps only that dialog in the container.
            overlayLayout.removeAllViews();
            RelativeLayout cityDialog = CityDialog.createCityDialog(WeatherActivity.appContext,size, WeatherActivity.themeColor, WeatherActivity.displayTypeface);
            overlayLayout.addView(cityDialog);
            SharedState.overlayLayout.setVisibility(View.VISIBLE);
        }
        else {
            String message = WeatherActivity.appContext.getResources().getString(R.string.connectToInternet);
            // API level 22 and above gets a themed snackbar on the stored layout, and older
            // versions fall back to a toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                LauncherUtils.showSnackbar(layout, WeatherActivity.appContext, message, WeatherActivity.themeColor);
            } else {
                Toast.makeText(WeatherActivity.appContext, message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
