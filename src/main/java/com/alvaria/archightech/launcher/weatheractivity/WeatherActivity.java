/*
 * Shows the current weather for a saved city on a full-screen activity and can fetch fresh data
 * from a web weather service. onCreate builds every view in code inside the layout's background,
 * seeds the views from SharedPreferences, and publishes them in static fields so that the static
 * parse methods and WeatherFetchTask can update them later. The task fetches JSON for a city off
 * the main thread. Its onPostExecute either stores and shows the result through
 * parseAndShowWeatherBasic or passes it to showCityLookupResult, which fills the city dialog held
 * in CityDialog. isCacheExpired compares the stored last-call time with a two-hour cutoff, and
 * updateTemperatureViews redraws the stored temperatures in the current unit.
 */
package com.alvaria.archightech.launcher.weatheractivity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.R;
import com.alvaria.archightech.launcher.SharedState;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Weather activity.
 */
public class WeatherActivity extends AppCompatActivity {
    /**
     * The App context.
     */
    public static Context appContext;
    /**
     * The Host activity.
     */
    public static Activity hostActivity;
    /**
     * The Display typeface.
     */
    public static Typeface displayTypeface;
    /**
     * Assigned in onCreate from the private preferences file and used by the instance methods; it
     * stays null until an activity has been created.
     */
    static SharedPreferences sharedPreferences;
    /**
     * The City name text.
     */
    public static TextView cityNameText;
    /**
     * The City name second text.
     */
    public static TextView cityNameSecondText;
    /**
     * The Weather description text.
     */
    public static TextView weatherDescriptionText;
    /**
     * The Temperature text.
     */
    public static TextView temperatureText;
    /**
     * The Last refresh text.
     */
    public static TextView lastRefreshText;
    /**
     * The Last refresh label.
     */
    public static TextView lastRefreshLabel;
    /**
     * The Temp unit label.
     */
    public static TextView tempUnitLabel;
    /**
     * The Temperature range text.
     */
    public static TextView temperatureRangeText;
    /**
     * The Last refresh layout.
     */
    public static LinearLayout lastRefreshLayout;
    /**
     * The Change city layout.
     */
    public static LinearLayout changeCityLayout;
    /**
     * The Temp unit layout.
     */
    public static LinearLayout tempUnitLayout;
    /**
     * The Location layout.
     */
    public static LinearLayout locationLayout;
    /**
     * The Progress bar layout.
     */
    static RelativeLayout progressBarLayout;
    /**
     * The Theme color.
     */
    public static String themeColor;
    /**
     * The Cached city json.
     */
    static String cachedCityJson = "";

    /**
     * Animate flip views.
     *
     * @param temperatureText         the temperature text
     * @param weatherDescriptionText  the weather description text
     * @param temperatureRangeText    the temperature range text
     */
    public static void animateFlipViews(View temperatureText, View weatherDescriptionText, View temperatureRangeText) {
        // Each of the three views gets its own pair of animators: a 100 ms squeeze of scaleX from
        // 1 to 0 and a 100 ms expansion from 0 back to 1. The second animator of each pair goes to
        // a StartNextAnimatorListener on the first and is not started here. The variables are
        // reused, and each first animator starts immediately, so the three views squeeze together
        // rather than one after another.
        ObjectAnimator animator1;
        ObjectAnimator animator2;

        // The shrink decelerates and the regrow accelerates then decelerates, which gives the flip
        // look. Callers set the new text before calling, so the change happens while the views are
        // squeezed and unfolded.
        animator1 = ObjectAnimator.ofFloat(temperatureText, "scaleX", 1, 0);
        animator2 = ObjectAnimator.ofFloat(temperatureText, "scaleX", 0, 1);
        animator1.setInterpolator(new DecelerateInterpolator());
        animator1.setDuration(100);
        animator2.setDuration(100);
        animator2.setInterpolator(new AccelerateDecelerateInterpolator());
        animator1.addListener(new StartNextAnimatorListener(animator2));
        animator1.start();

        animator1 = ObjectAnimator.ofFloat(weatherDescriptionText, "scaleX", 1, 0);
        animator2 = ObjectAnimator.ofFloat(weatherDescriptionText, "scaleX", 0, 1);
        animator1.setInterpolator(new DecelerateInterpolator());
        animator1.setDuration(100);
        animator2.setDuration(100);
        animator2.setInterpolator(new AccelerateDecelerateInterpolator());
        animator1.addListener(new StartNextAnimatorListener(animator2));
        animator1.start();

        animator1 = ObjectAnimator.ofFloat(temperatureRangeText, "scaleX", 1, 0);
        animator2 = ObjectAnimator.ofFloat(temperatureRangeText, "scaleX", 0, 1);
        animator1.setInterpolator(new DecelerateInterpolator());
        animator1.setDuration(100);
        animator2.setDuration(100);
        animator2.setInterpolator(new AccelerateDecelerateInterpolator());
        animator1.addListener(new StartNextAnimatorListener(animator2));
        animator1.start();
    }

    /**
     * Is cache expired boolean.
     *
     * @param sharedPreferences the shared preferences
     * @return the boolean
     */
    public static boolean isCacheExpired(SharedPreferences sharedPreferences) {
        // Reads the stored last network call time, which both parse methods write in the same
        // dd-MM-yyyy hh:mm:ss aa pattern. When nothing is stored, the SharedState default string
        // is parsed instead.
        String lastRefresh = sharedPreferences.getString(SharedState.lastNetworkCallKey, SharedState.defaultRefreshTime);
        try {
            // The pattern uses a 12-hour clock with an AM/PM marker. The English locale keeps that
            // marker as AM or PM whatever the device language is.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
            Calendar cal = Calendar.getInstance();
            // The cutoff is now minus two hours. Formatting it and parsing it back drops the
            // milliseconds, so it has the same one-second precision as the stored value.
            cal.add(Calendar.HOUR, -2);
            Date date = cal.getTime();
            String dateStr = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH).format(date);
            Date cutoffTime = sdf.parse(dateStr);
            Date lastCallTime = sdf.parse(lastRefresh);
            // The cache is expired only when the cutoff is strictly later than the last call.
            // Example: a last call at 10:00:00 AM and now at 12:30:00 PM on the same day give a
            // cutoff of 10:30:00 AM, which is later, so this returns true. At exactly 12:00:00 PM
            // the two times are equal and it returns false.
            if (cutoffTime.compareTo(lastCallTime) > 0) {
                return true;
            }
            return false;
        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Fills the city confirmation dialog from a lookup response. A non-empty response with a name
     * shows that name with the is-this-correct prompt, replaces the check button with the confirm
     * buttons and keeps the whole JSON in cachedCityJson. An empty response, which the fetch task
     * returns on any failure, shows the not-found message and replaces the check button with the
     * clear button. The CityDialog fields are used without null checks, so they must already point
     * at live views.
     */
    private static void showCityLookupResult(Context context, String weatherData) {
        if (!weatherData.equals("")) {
            try {
                JSONObject weatherObj = new JSONObject(weatherData);
                String cityName = weatherObj.get("name").toString();
                CityDialog.errorText.setText(cityName);
                CityDialog.errorSubText.setText(context.getResources().getString(R.string.is_this_correct));
                CityDialog.confirmButtons.setVisibility(View.VISIBLE);
                CityDialog.checkButton.setVisibility(View.GONE);
                cachedCityJson = weatherData;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            CityDialog.errorText.setText(context.getResources().getString(R.string.unableToFindCity));
            CityDialog.errorSubText.setText("");
            CityDialog.checkButton.setVisibility(View.GONE);
            CityDialog.clearButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Update temperature views.
     *
     * @param sharedPreferences the shared preferences
     */
    public static void updateTemperatureViews(SharedPreferences sharedPreferences) {
        // Temperatures are stored as the fetch received them, in metric units, and are converted
        // only for display.
        String unit = sharedPreferences.getString(SharedState.unitKey, SharedState.defaultUnit);
        // The fallbacks for missing temperatures are SharedState constants, and they are displayed
        // as they are.
        int temp = sharedPreferences.getInt(SharedState.currentTempKey, SharedState.dayCount);
        int min = sharedPreferences.getInt(SharedState.minTempKey, SharedState.hourCount);
        int max = sharedPreferences.getInt(SharedState.maxTempKey, SharedState.maxCount);
        int tempFahrenheit = 0;

        if (temperatureText != null && temperatureRangeText != null) {
            // Any unit other than C, in either case, is treated as Fahrenheit: all three values go
            // through LauncherUtils.toFahrenheit before formatting. Example with C and temp 21,
            // min 18, max 24: the views show 21°C and 18 - 24°C. The unit string is appended
            // exactly as stored.
            if ("C".equalsIgnoreCase(unit)) {
                String s = temp + "°" + unit;
                temperatureText.setText(s);
                s = min + " - " + max + "°" + unit;
                temperatureRangeText.setText(s);
            } else {
                tempFahrenheit = LauncherUtils.toFahrenheit(temp);
                String s = tempFahrenheit + "°" + unit;
                temperatureText.setText(s);
                min = LauncherUtils.toFahrenheit(min);
                max = LauncherUtils.toFahrenheit(max);
                s = min + " - " + max + "°" + unit;
                temperatureRangeText.setText(s);
            }
        }

        animateFlipViews(temperatureText, weatherDescriptionText, temperatureRangeText);
    }

    /**
     * Parse and show weather.
     *
     * @param sharedPreferences the shared preferences
     * @param weatherData       the weather data
     */
    public static void parseAndShowWeather(SharedPreferences sharedPreferences, String weatherData) {
        // WeatherFetchTask returns the empty string when offline or on any error, so that value is
        // ignored and nothing stored or shown changes.
        if (!weatherData.equals("")) {
            try {
                // Expects a current-weather shape: a top-level name, a weather array whose first
                // entry holds the short condition under main, and a main object holding temp. A
                // missing key or an empty weather array throws JSONException. Every read happens
                // before the first write, so a failed parse stores nothing.
                JSONObject weatherObj = new JSONObject(weatherData);
                String cityName = weatherObj.get("name").toString();
                JSONArray arr = weatherObj.getJSONArray("weather");
                JSONObject obj = (JSONObject) arr.get(0);
                String weatherDescription = obj.get("main").toString();
                JSONObject main = ((JSONObject) weatherObj.get("main"));
                // getInt truncates a fractional reading toward zero, so a temp of 21.7 is stored
                // and shown as 21.
                int currentTemp = main.getInt("temp");
                // Min and max are not read from the response; they come from the LauncherUtils
                // offset helpers applied to the current temperature.
                int minTemp = LauncherUtils.subtractRandomOffset(currentTemp);
                int maxTemp = LauncherUtils.addRandomOffset(currentTemp);

                Calendar currCal = Calendar.getInstance();
                Date date = currCal.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
                // The timestamp uses the same pattern that isCacheExpired parses, so the two must
                // change together.
                String lastNetworkCall = sdf.format(date.getTime());

                // Each value is applied in its own edit. apply updates the in-memory preferences
                // at once and writes to disk in the background, so the read of lastRefreshKey
                // further down already sees the new time.
                sharedPreferences.edit().putString(SharedState.cityKey, cityName).apply();
                sharedPreferences.edit().putString(SharedState.conditionKey, weatherDescription).apply();
                sharedPreferences.edit().putInt(SharedState.currentTempKey, currentTemp).apply();
                sharedPreferences.edit().putInt(SharedState.minTempKey, minTemp).apply();
                sharedPreferences.edit().putInt(SharedState.maxTempKey, maxTemp).apply();
                // The same time goes under the last network call key, which isCacheExpired reads,
                // and under the last refresh key, which feeds the label.
                sharedPreferences.edit().putString(SharedState.lastNetworkCallKey, lastNetworkCall).apply();
                sharedPreferences.edit().putString(SharedState.lastRefreshKey, lastNetworkCall).apply();
                // Records in the preferences that new weather has been stored.
                sharedPreferences.edit().putBoolean(SharedState.weatherChangedKey, true).apply();

                // All six views must exist, which means onCreate has run. Otherwise the data is
                // stored but nothing on screen changes.
                if (lastRefreshText != null && temperatureText != null && weatherDescriptionText != null &&
                        temperatureRangeText != null && cityNameText != null && cityNameSecondText != null) {
                    String unit = sharedPreferences.getString(SharedState.unitKey, SharedState.defaultUnit);
                    // Here only F, in either case, triggers conversion. Any other unit shows the
                    // stored metric values with that unit appended. With F, each of the three
                    // values passes through LauncherUtils.toFahrenheit, and the texts read as N°F
                    // and A - B°F.
                    if ("F".equalsIgnoreCase(unit)) {
                        currentTemp = LauncherUtils.toFahrenheit(currentTemp);
                        minTemp = LauncherUtils.toFahrenheit(minTemp);
                        maxTemp = LauncherUtils.toFahrenheit(maxTemp);
                    }
                    String s = currentTemp + "°" + unit;
                    temperatureText.setText(s);
                    cityNameText.setText(cityName);
                    cityNameSecondText.setText(cityName);
                    weatherDescriptionText.setText(weatherDescription);
                    s = minTemp + " - " + maxTemp + "°" + unit;
                    temperatureRangeText.setText(s);
                    lastRefreshText.setText(sharedPreferences.getString(SharedState.lastRefreshKey, SharedState.defaultRefreshTime));
                }

                animateFlipViews(temperatureText, weatherDescriptionText, temperatureRangeText);

            } catch (JSONException e) {
                // Parse failures are only logged, and the weather stored earlier stays in place.
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses and stores exactly as parseAndShowWeather does. The on-screen update leaves both city
     * name views untouched and needs only four views, so it still works when those city views do
     * not exist. WeatherFetchTask calls it when saveToPrefs is set.
     */
    private static void parseAndShowWeatherBasic(SharedPreferences sharedPreferences, String weatherData) {
        if (!weatherData.equals("")) {
            try {
                JSONObject weatherObj = new JSONObject(weatherData);
                String cityName = weatherObj.get("name").toString();
                JSONArray arr = weatherObj.getJSONArray("weather");
                JSONObject obj = (JSONObject) arr.get(0);
                String weatherDescription = obj.get("main").toString();
                JSONObject main = ((JSONObject) weatherObj.get("main"));
                int currentTemp = main.getInt("temp");
                int minTemp = LauncherUtils.subtractRandomOffset(currentTemp);
                int maxTemp = LauncherUtils.addRandomOffset(currentTemp);

                Calendar currCal = Calendar.getInstance();
                Date date = currCal.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);
                String lastNetworkCall = sdf.format(date.getTime());

                sharedPreferences.edit().putString(SharedState.cityKey, cityName).apply();
                sharedPreferences.edit().putString(SharedState.conditionKey, weatherDescription).apply();
                sharedPreferences.edit().putInt(SharedState.currentTempKey, currentTemp).apply();
                sharedPreferences.edit().putInt(SharedState.minTempKey, minTemp).apply();
                sharedPreferences.edit().putInt(SharedState.maxTempKey, maxTemp).apply();
                sharedPreferences.edit().putString(SharedState.lastNetworkCallKey, lastNetworkCall).apply();
                sharedPreferences.edit().putString(SharedState.lastRefreshKey, lastNetworkCall).apply();
                sharedPreferences.edit().putBoolean(SharedState.weatherChangedKey, true).apply();

                // Missing views skip only the on-screen update, because the preferences above are
                // already written.
                if (lastRefreshText != null && temperatureText != null && weatherDescriptionText != null && temperatureRangeText != null) {
                    String unit = sharedPreferences.getString(SharedState.unitKey, SharedState.defaultUnit);
                    if ("F".equalsIgnoreCase(unit)) {
                        currentTemp = LauncherUtils.toFahrenheit(currentTemp);
                        minTemp = LauncherUtils.toFahrenheit(minTemp);
                        maxTemp = LauncherUtils.toFahrenheit(maxTemp);
                    }
                    String s = currentTemp + "°" + unit;
                    temperatureText.setText(s);
                    weatherDescriptionText.setText(weatherDescription);
                    s = minTemp + " - " + maxTemp + "°" + unit;
                    temperatureRangeText.setText(s);
                    lastRefreshText.setText(sharedPreferences.getString(SharedState.lastRefreshKey, SharedState.defaultRefreshTime));

                }
                animateFlipViews(temperatureText, weatherDescriptionText, temperatureRangeText);
            } catch (JSONException e) {
                // A JSONException is logged and leaves the stored weather unchanged, as in
                // parseAndShowWeather.
                e.printStackTrace();
            }
        }
    }

    /**
     * Must run after setContentView, because findViewById only finds views in the inflated layout.
     * The overlay is published through SharedState.overlayLayout, where onBackPressed also reads
     * it, and it starts hidden.
     */
    private void setupWeatherDialog() {
        SharedState.overlayLayout = (RelativeLayout) findViewById(R.id.weatherActivityDialogLayout);
        SharedState.overlayLayout.setOnClickListener(new HideClickListener(this));
        SharedState.overlayLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back closes layers in order: a visible progress overlay first, then the dialog overlay.
        // Only when neither is showing does it finish the activity, through the hostActivity
        // stored by the latest onCreate.
        if (progressBarLayout != null &&
                progressBarLayout.getVisibility() == View.VISIBLE) {
            progressBarLayout.setVisibility(View.GONE);
        } else if (SharedState.overlayLayout != null && SharedState.overlayLayout.getVisibility() == View.VISIBLE) {
            SharedState.overlayLayout.setVisibility(View.GONE);
        } else {
            hostActivity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, because the window refuses
        // feature requests once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_weather);

        // The static context and activity fields point at this instance, so the static helpers and
        // the fetch task build views and finish through it.
        appContext = this;
        hostActivity = this;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int mDisplayWidth = displayMetrics.widthPixels;
        int mDisplayHeight = displayMetrics.heightPixels;
        // Sizes throughout are fractions of the screen. Example for 1080 by 1920 pixels with a
        // 63-pixel status bar: margin is 27, the usable height becomes 1857, and icons and short
        // rows are 1080/14 = 77 pixels tall.
        int margin = mDisplayWidth / 40;

        sharedPreferences = getSharedPreferences("com.alvaria.archightech.launcher", MODE_PRIVATE);
        setupWeatherDialog();
        // The theme color is stored as hex digits without a hash and is later joined to # and to
        // #80. Color.parseColor throws IllegalArgumentException for an invalid color, so the value
        // must be six hex digits for the #80 prefix to form a half-transparent ARGB color.
        themeColor = sharedPreferences.getString("RUNNING_THEME_COLOR", "00FF00");
        displayTypeface = Typeface.create("sans-serif", Typeface.NORMAL);

        LauncherUtils.setTransparentNavigationBar(hostActivity);
        mDisplayHeight = mDisplayHeight - LauncherUtils.getStatusBarHeight(appContext);

        // setStatusBarColor exists only from API level 21, hence the guard.
        if (Build.VERSION.SDK_INT >= 21) {
            hostActivity.getWindow().setStatusBarColor(Color.parseColor("#000000"));
        }

        // Load the Config
        final String cityName = sharedPreferences.getString(SharedState.cityKey, SharedState.defaultCity);
        // These stored values seed the views, so the screen shows the cached weather before any
        // fetch.
        final String weatherDescription = sharedPreferences.getString(SharedState.conditionKey, SharedState.defaultCondition);
        final String tempUnit = sharedPreferences.getString(SharedState.unitKey, SharedState.defaultUnit);
        // Missing temperatures fall back to SharedState constants, which are displayed as they
        // are.
        final int currentTemp = sharedPreferences.getInt(SharedState.currentTempKey, SharedState.dayCount);
        final int minTemp = sharedPreferences.getInt(SharedState.minTempKey, SharedState.hourCount);
        final int maxTemp = sharedPreferences.getInt(SharedState.maxTempKey, SharedState.maxCount);

        // Load the Background
        RelativeLayout weatherBackground = (RelativeLayout) findViewById(R.id.weatherBackground);
        // The progress overlay is looked up once and kept static, so WeatherFetchTask can show it
        // in onPreExecute and hide it in onPostExecute.
        progressBarLayout = (RelativeLayout) findViewById(R.id.weatherProgBarLay);
        // Setting a click listener makes the overlay clickable. While it is visible, taps on it
        // stop there instead of reaching the options underneath.
        progressBarLayout.setOnClickListener(new NoopClickListener(this));

        // Apply the Background
        weatherBackground.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // Views are placed with setY inside the RelativeLayout rather than with layout rules, so
        // each vertical position is computed from the ones above it. With the example screen this
        // row sits at 27 * 3 = 81.
        locationLayout = new LinearLayout(appContext);
        LinearLayout.LayoutParams locationLayoutParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mDisplayWidth / 14);
        locationLayout.setLayoutParams(locationLayoutParams);
        locationLayout.setGravity(Gravity.CENTER);
        locationLayout.setOrientation(LinearLayout.HORIZONTAL);
        locationLayout.setY(margin * 3);
        weatherBackground.addView(locationLayout);

        ImageView locationImageView = new ImageView(appContext);
        RelativeLayout.LayoutParams locationImageViewParams = new RelativeLayout.LayoutParams(mDisplayWidth / 14, mDisplayWidth / 14);
        locationImageView.setLayoutParams(locationImageViewParams);
        locationImageView.setImageResource(R.drawable.location);
        locationLayout.addView(locationImageView);

        cityNameText = new TextView(appContext);
        LinearLayout.LayoutParams cityNameTextParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        cityNameText.setLayoutParams(cityNameTextParams);
        cityNameText.setGravity(Gravity.CENTER);
        cityNameText.setText(cityName);
        cityNameText.setTextColor(Color.WHITE);
        LauncherUtils.applyTypeface(cityNameText, mDisplayWidth / 22, displayTypeface, Typeface.NORMAL);
        locationLayout.addView(cityNameText);

        temperatureText = new TextView(appContext);
        // With the example screen, the large temperature is 1857/5 = 371 pixels tall at y = 1857/6
        // = 309, and 1080/4 = 270 is passed to applyTypeface.
        RelativeLayout.LayoutParams temperatureTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mDisplayHeight / 5);
        temperatureText.setLayoutParams(temperatureTextParams);
        int tempFahrenheit = 0;
        // Follows the same unit rule as updateTemperatureViews: C in either case shows the stored
        // value, and anything else is converted to Fahrenheit.
        if ("C".equalsIgnoreCase(tempUnit)) {
            String s = currentTemp + "°" + tempUnit;
            temperatureText.setText(s);
        } else {
            tempFahrenheit = LauncherUtils.toFahrenheit(currentTemp);
            String s = tempFahrenheit + "°" + tempUnit;
            temperatureText.setText(s);
        }
        temperatureText.setGravity(Gravity.CENTER);
        temperatureText.setTextColor(Color.parseColor("#" + themeColor));
        temperatureText.setY(mDisplayHeight / 6);
        LauncherUtils.applyTypeface(temperatureText, mDisplayWidth / 4, displayTypeface, Typeface.NORMAL);
        weatherBackground.addView(temperatureText);

        weatherDescriptionText = new TextView(appContext);
        LinearLayout.LayoutParams weatherDescriptionTextParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mDisplayWidth / 14);
        weatherDescriptionText.setLayoutParams(weatherDescriptionTextParams);
        weatherDescriptionText.setText(weatherDescription);
        weatherDescriptionText.setGravity(Gravity.CENTER);
        weatherDescriptionText.setTextColor(Color.parseColor("#" + themeColor));
        // The description sits right under the temperature, at 309 + 371 = 680 in the example, and
        // the range goes below it at 680 + 77 = 757.
        weatherDescriptionText.setY((mDisplayHeight / 6) + (mDisplayHeight / 5));
        LauncherUtils.applyTypeface(weatherDescriptionText, mDisplayWidth / 22, displayTypeface, Typeface.NORMAL);
        weatherBackground.addView(weatherDescriptionText);

        temperatureRangeText = new TextView(appContext);
        RelativeLayout.LayoutParams temperatureRangeTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mDisplayWidth / 14);
        temperatureRangeText.setLayoutParams(temperatureRangeTextParams);
        if ("C".equalsIgnoreCase(tempUnit)) {
            String s = minTemp + " - " + maxTemp + "°" + tempUnit;
            temperatureRangeText.setText(s);
        } else {
            // Min and max are converted separately and then joined, which gives the same min -
            // max°unit text as the other update paths.
            tempFahrenheit = LauncherUtils.toFahrenheit(minTemp);
            String s = tempFahrenheit + " - ";
            tempFahrenheit = LauncherUtils.toFahrenheit(maxTemp);
            s = s + tempFahrenheit + "°" + tempUnit;
            temperatureRangeText.setText(s);
        }
        temperatureRangeText.setGravity(Gravity.CENTER);
        temperatureRangeText.setTextColor(Color.parseColor("#" + themeColor));
        temperatureRangeText.setY((mDisplayHeight / 6) + (mDisplayHeight / 5) + (mDisplayWidth / 14));
        LauncherUtils.applyTypeface(temperatureRangeText, mDisplayWidth / 24, displayTypeface, Typeface.NORMAL);
        weatherBackground.addView(temperatureRangeText);

        // The three option rows share the bottom third of the screen. In the example, optionHeight
        // is 619 and the block starts at 1857 - 619 - 46 = 1192.
        int optionHeight = mDisplayHeight / 3;

        LinearLayout optionsLayout = new LinearLayout(appContext);
        optionsLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, optionHeight));
        optionsLayout.setOrientation(LinearLayout.VERTICAL);
        optionsLayout.setY(mDisplayHeight - optionHeight - (mDisplayHeight / 40));
        optionsLayout.setGravity(Gravity.CENTER);
        weatherBackground.addView(optionsLayout);

        LinearLayout partitionLine = new LinearLayout(appContext);
        // The divider leaves two margins on each side. Its height is 1080/200 = 5 pixels, and the
        // #80 in front of the theme color makes it half transparent.
        partitionLine.setLayoutParams(new LinearLayout.LayoutParams(mDisplayWidth - (4 * margin), mDisplayWidth / 200));
        partitionLine.setBackgroundColor(Color.parseColor("#80" + themeColor));
        partitionLine.setGravity(Gravity.CENTER);
        optionsLayout.addView(partitionLine);

        LinearLayout refreshOptionLayout = new LinearLayout(appContext);
        // Each row is a third of the block minus one divider: 619/3 - 5 = 201 pixels in the
        // example.
        refreshOptionLayout.setLayoutParams(new LinearLayout.LayoutParams(mDisplayWidth - (4 * margin), (optionHeight / 3) - mDisplayWidth / 200));
        refreshOptionLayout.setGravity(Gravity.CENTER);
        refreshOptionLayout.setOrientation(LinearLayout.VERTICAL);
        optionsLayout.addView(refreshOptionLayout);
        // Each row slides in from one row-width to the right over 80 ms. Start offsets of 40, 80
        // and 120 ms stagger the three rows.
        Animation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation1.setDuration(80);
        animation1.setStartOffset(40);
        refreshOptionLayout.startAnimation(animation1);
        // Each option row gets its own listener class, built with this activity and the background
        // layout.
        refreshOptionLayout.setOnClickListener(new RefreshClickListener(this, weatherBackground));

        TextView lastRefreshLblText = new TextView(appContext);
        // The label and its sub row split the row height, less 3 pixels, in a three-to-two ratio.
        // In the example, (206 - 3) * 3 / 5 = 121 and 203 * 2 / 5 = 81 pixels.
        lastRefreshLblText.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ((optionHeight / 3) - 3) * 3 / 5));
        lastRefreshLblText.setText(appContext.getResources().getString(R.string.refresh));
        lastRefreshLblText.setTextColor(Color.WHITE);
        lastRefreshLblText.setPadding(20, 0, 0, 0);
        lastRefreshLblText.setGravity(Gravity.BOTTOM);
        LauncherUtils.applyTypeface(lastRefreshLblText, mDisplayWidth / 16, displayTypeface, Typeface.NORMAL);
        refreshOptionLayout.addView(lastRefreshLblText);

        // lastRefreshLayout and lastRefreshText are static so that both parse methods can write
        // the new time into them.
        lastRefreshLayout = new LinearLayout(appContext);
        lastRefreshLayout.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ((optionHeight / 3) - 3) * 2 / 5));
        lastRefreshLayout.setOrientation(LinearLayout.HORIZONTAL);
        refreshOptionLayout.addView(lastRefreshLayout);

        lastRefreshLabel = new TextView(appContext);
        LinearLayout.LayoutParams lastRefreshLabelParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lastRefreshLabelParams.setMargins(25, 0, 0, 0);
        lastRefreshLabel.setLayoutParams(lastRefreshLabelParams);
        lastRefreshLabel.setText(appContext.getResources().getString(R.string.lastRefresh));
        lastRefreshLabel.setTextColor(Color.parseColor("#66FFFFFF"));
        lastRefreshLabel.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.applyTypeface(lastRefreshLabel, mDisplayWidth / 30, displayTypeface, Typeface.NORMAL);
        lastRefreshLayout.addView(lastRefreshLabel);

        // The stored refresh string is shown as it is, in the pattern it was saved with.
        String lastRefresh = sharedPreferences.getString(SharedState.lastRefreshKey, SharedState.defaultRefreshTime);
        lastRefreshText = new TextView(appContext);
        LinearLayout.LayoutParams lastRefreshTextParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lastRefreshTextParams.setMargins(10, 0, 0, 0);
        lastRefreshText.setLayoutParams(lastRefreshTextParams);
        lastRefreshText.setText(lastRefresh);
        lastRefreshText.setTextColor(Color.parseColor("#66FFFFFF"));
        lastRefreshText.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.applyTypeface(lastRefreshText, mDisplayWidth / 30, displayTypeface, Typeface.NORMAL);
        lastRefreshLayout.addView(lastRefreshText);

        partitionLine = new LinearLayout(appContext);
        partitionLine.setLayoutParams(new LinearLayout.LayoutParams(mDisplayWidth - (4 * margin), mDisplayWidth / 200));
        partitionLine.setBackgroundColor(Color.parseColor("#80" + themeColor));
        partitionLine.setGravity(Gravity.CENTER);
        optionsLayout.addView(partitionLine);

        LinearLayout changeCityOptionLayout = new LinearLayout(appContext);
        changeCityOptionLayout.setLayoutParams(new LinearLayout.LayoutParams(mDisplayWidth - (4 * margin), (optionHeight / 3) - mDisplayWidth / 200));
        changeCityOptionLayout.setGravity(Gravity.CENTER);
        optionsLayout.addView(changeCityOptionLayout);
        changeCityOptionLayout.setOrientation(LinearLayout.VERTICAL);
        Animation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation2.setDuration(80);
        animation2.setStartOffset(80);
        changeCityOptionLayout.startAnimation(animation2);
        changeCityOptionLayout.setOnClickListener(new ChangeCityClickListener(this, mDisplayWidth, weatherBackground));

        TextView changeCityLblText = new TextView(appContext);
        changeCityLblText.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ((optionHeight / 3) - 3) * 3 / 5));
        changeCityLblText.setText(appContext.getResources().getString(R.string.changeCity));
        changeCityLblText.setTextColor(Color.WHITE);
        changeCityLblText.setPadding(20, 0, 0, 0);
        changeCityLblText.setGravity(Gravity.BOTTOM);
        LauncherUtils.applyTypeface(changeCityLblText, mDisplayWidth / 16, displayTypeface, Typeface.NORMAL);
        changeCityOptionLayout.addView(changeCityLblText);

        changeCityLayout = new LinearLayout(appContext);
        changeCityLayout.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ((optionHeight / 3) - 3) * 2 / 5));
        changeCityLayout.setOrientation(LinearLayout.HORIZONTAL);
        changeCityOptionLayout.addView(changeCityLayout);

        // A second copy of the city name sits under the Change city label. parseAndShowWeather
        // updates both copies, while parseAndShowWeatherBasic updates neither.
        cityNameSecondText = new TextView(appContext);
        LinearLayout.LayoutParams cityNameSecondTextParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        cityNameSecondTextParams.setMargins(25, 0, 0, 0);
        cityNameSecondText.setLayoutParams(cityNameSecondTextParams);
        cityNameSecondText.setText(cityName);
        cityNameSecondText.setTextColor(Color.parseColor("#66FFFFFF"));
        cityNameSecondText.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.applyTypeface(cityNameSecondText, mDisplayWidth / 30, displayTypeface, Typeface.NORMAL);
        changeCityLayout.addView(cityNameSecondText);

        partitionLine = new LinearLayout(appContext);
        partitionLine.setLayoutParams(new LinearLayout.LayoutParams(mDisplayWidth - (4 * margin), mDisplayWidth / 200));
        partitionLine.setBackgroundColor(Color.parseColor("#80" + themeColor));
        partitionLine.setGravity(Gravity.CENTER);
        optionsLayout.addView(partitionLine);

        LinearLayout temperatureUnitLayout = new LinearLayout(appContext);
        temperatureUnitLayout.setLayoutParams(new LinearLayout.LayoutParams(mDisplayWidth - (4 * margin), (optionHeight / 3) - mDisplayWidth / 200));
        temperatureUnitLayout.setGravity(Gravity.CENTER);
        temperatureUnitLayout.setOrientation(LinearLayout.VERTICAL);
        optionsLayout.addView(temperatureUnitLayout);
        Animation animation3 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        animation3.setDuration(80);
        animation3.setStartOffset(120);
        temperatureUnitLayout.startAnimation(animation3);
        temperatureUnitLayout.setOnClickListener(new UnitClickListener(this, mDisplayWidth, weatherBackground));

        TextView temperatureUnitLblText = new TextView(appContext);
        temperatureUnitLblText.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ((optionHeight / 3) - 3) * 3 / 5));
        temperatureUnitLblText.setText(appContext.getResources().getString(R.string.tempUnit));
        temperatureUnitLblText.setTextColor(Color.WHITE);
        // The unit label is kept to one line with a trailing ellipsis, so a long translation does
        // not make the row taller.
        temperatureUnitLblText.setEllipsize(TextUtils.TruncateAt.END);
        temperatureUnitLblText.setMaxLines(1);
        temperatureUnitLblText.setPadding(20, 0, 0, 0);
        temperatureUnitLblText.setGravity(Gravity.BOTTOM);
        LauncherUtils.applyTypeface(temperatureUnitLblText, mDisplayWidth / 16, displayTypeface, Typeface.NORMAL);
        temperatureUnitLayout.addView(temperatureUnitLblText);

        tempUnitLayout = new LinearLayout(appContext);
        tempUnitLayout.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ((optionHeight / 3) - 3) * 2 / 5));
        tempUnitLayout.setOrientation(LinearLayout.HORIZONTAL);
        temperatureUnitLayout.addView(tempUnitLayout);

        tempUnitLabel = new TextView(appContext);
        LinearLayout.LayoutParams tempUnitLabelParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        tempUnitLabelParams.setMargins(25, 0, 0, 0);
        tempUnitLabel.setLayoutParams(tempUnitLabelParams);
        // Exactly C, compared case-sensitively here, shows the Celsius name. Any other stored unit
        // shows the Fahrenheit name.
        if ("C".equals(sharedPreferences.getString(SharedState.unitKey, SharedState.defaultUnit))) {
            tempUnitLabel.setText(appContext.getResources().getString(R.string.celsius));
        } else {
            tempUnitLabel.setText(appContext.getResources().getString(R.string.fahrenheit));
        }
        tempUnitLabel.setTextColor(Color.parseColor("#66FFFFFF"));
        tempUnitLabel.setGravity(Gravity.CENTER_VERTICAL);
        LauncherUtils.applyTypeface(tempUnitLabel, mDisplayWidth / 30, displayTypeface, Typeface.NORMAL);
        tempUnitLayout.addView(tempUnitLabel);
    }

    @Override
    protected void onDestroy() {
        // Only defers to the superclass. The static fields set in onCreate keep their values until
        // the next onCreate assigns them.
        super.onDestroy();
    }

    /**
     * The type Weather fetch task.
     */
    public static class WeatherFetchTask extends AsyncTask<String, String, String> {
        /**
         * The Context.
         */
        @SuppressLint("StaticFieldLeak")
        Context context;
        /**
         * The Save to prefs.
         */
        boolean saveToPrefs;
        /**
         * The Update city views.
         */
        boolean updateCityViews;
        /**
         * The Preferences.
         */
        SharedPreferences preferences;

        /**
         * Instantiates a new Weather fetch task.
         *
         * @param context         the context
         * @param preferences     the preferences
         * @param saveToPrefs     the save to prefs
         * @param updateCityViews the update city views
         */
        WeatherFetchTask(Context context, SharedPreferences preferences, boolean saveToPrefs, boolean updateCityViews) {
            // The task keeps the given context for its whole run. saveToPrefs and updateCityViews
            // choose which of the two result handlers run, and both may be set.
            this.context = context;
            this.preferences = preferences;
            this.saveToPrefs = saveToPrefs;
            this.updateCityViews = updateCityViews;
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a background thread. With no network it returns the empty string at once,
            // the same value used for every failure, which both result handlers treat as no data.
            if (LauncherUtils.isNetworkConnected(context)) {
                HttpURLConnection con = null;
                InputStream is;
                BufferedReader bufferedReader;
                StringBuffer stringBuffer;
                String line;
                String lineSeparator = "\n";

                try {
                    // the city name is user input, so it is encoded before going into the query
                    String urlString = SharedState.weatherServiceUrl + "/data/2.5/weather?q=" +
                            URLEncoder.encode(params[0], "UTF-8") +
                            "&units=metric&APPID=" +
                            SharedState.weatherApiKey;
                    // The request asks for metric units, which is why stored temperatures are
                    // converted to Fahrenheit only for display. params[0] must be the city name;
                    // calling execute with no argument ends in the catch block with an empty
                    // result.
                    con = (HttpURLConnection) (new URL(urlString)).openConnection();
                    // For an HTTP error status, such as an unknown city, getInputStream throws, so
                    // the result is the empty string rather than the error body.
                    con.connect();
                    is = con.getInputStream();
                    bufferedReader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                    stringBuffer = new StringBuffer();
                    // A newline is added after each line, including the last; the JSON parser
                    // ignores that whitespace.
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuffer.append(line);
                        stringBuffer.append(lineSeparator);
                    }
                    return stringBuffer.toString();
                } catch (Exception e) {
                    // Any exception, from encoding, connecting, reading or a missing argument, is
                    // logged and turned into the empty result.
                    e.printStackTrace();
                    return "";
                } finally {
                    // Closes the socket and the response stream on every path.
                    if (con != null) con.disconnect();
                }
            }
            return "";
        }

        @Override
        protected void onPostExecute(String resp) {
            // onPreExecute and onPostExecute run on the main thread, so they may touch views. The
            // overlay is hidden whatever the result is.
            if (progressBarLayout != null) {
                progressBarLayout.setVisibility(View.GONE);
            }

            // With saveToPrefs, a non-empty result is stored and shown. With updateCityViews, the
            // same response then fills the city dialog; when both are set they run in that order.
            if (saveToPrefs) {
                parseAndShowWeatherBasic(preferences, resp);
            }
            if (updateCityViews) {
                showCityLookupResult(context, resp);
            }
        }

        @Override
        protected void onPreExecute() {
            // The overlay is shown before the request starts. The null check covers a task started
            // before onCreate has looked the overlay up.
            if (progressBarLayout != null) {
                progressBarLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
