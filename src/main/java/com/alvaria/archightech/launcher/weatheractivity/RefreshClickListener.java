/*
 * Refreshes the weather shown in the activity. When online and the cache has expired, it refetches
 * the stored city, or the default city if none is stored. When online and the cache is still
 * valid, it stamps the current time as the last refresh, saves it and replays the flip animation
 * on the temperature views without fetching. When offline, it shows a connect message instead.
 */
package com.alvaria.archightech.launcher.weatheractivity;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.R;
import com.alvaria.archightech.launcher.SharedState;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class RefreshClickListener implements View.OnClickListener {

    private final WeatherActivity activity;
    private final RelativeLayout layout;

    RefreshClickListener(WeatherActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if(LauncherUtils.isNetworkConnected(WeatherActivity.appContext)) {
            if(WeatherActivity.isCacheExpired(WeatherActivity.sharedPreferences)) {
                // If no city was ever saved under cityKey, the default city is fetched.
                String lastCity = WeatherActivity.sharedPreferences.getString(SharedState.cityKey, SharedState.defaultCity);
                new WeatherActivity.WeatherFetchTask(WeatherActivity.appContext, WeatherActivity.sharedPreferences, true, false).execute(lastCity);
            }
            else {
                Date date = Calendar.getInstance().getTime();
                // The pattern is day-month-year with a 12-hour clock and an AM/PM marker, for
                // example the time part 03:05:09 PM. Locale.ENGLISH keeps that marker in English
                // whatever the device language.
                DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
                String strDate = dateFormat.format(date);
                // The persisted string and the on-screen label come from the same value, so they
                // cannot differ.
                WeatherActivity.sharedPreferences.edit().putString(SharedState.lastRefreshKey, strDate).apply();
                WeatherActivity.lastRefreshText.setText(strDate);
                WeatherActivity.animateFlipViews(WeatherActivity.temperatureText, WeatherActivity.weatherDescriptionText, WeatherActivity.temperatureRangeText);
            }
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
