package com.alvaria.archightech.launcher;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Process-wide mutable state shared by the launcher classes; nothing here is synchronized, so use
 * it from the main thread.
 */
public class SharedState {

    // Shared overlay layout for custom dialogs or popups
    public static RelativeLayout overlayLayout;

    // Weather API key and default city/temperature values
    public static String weatherApiKey = "YOUR_WEATHER_API_KEY";
    // Address of the weather service that WeatherActivity asks
    public static String weatherServiceUrl = "http://api.openweathermap.org";
    /**
     * Weather defaults are filled in by the static block below.
     */
    public static String defaultCity, defaultCondition, defaultUnit, defaultRefreshTime;

    // Default counts
    public static int dayCount = 7, hourCount = 5, maxCount = 10;

    // SharedPreferences keys for storing weather data and refresh times
    public static String cityKey = "TEMP_CITY",
            conditionKey = "TEMP_CONDITION",
            unitKey = "TEMP_UNIT",
            currentTempKey = "TEMP_CURRENT",
            minTempKey = "TEMP_MIN",
            maxTempKey = "TEMP_MAX",
            lastRefreshKey = "TEMP_LAST_REFRESH_TIME",
            lastNetworkCallKey = "TEMP_LAST_NETW_CALL_TIME",
            weatherChangedKey = "IS_WEATHER_CHANGED";

    // Message/notification overlay
    public static RelativeLayout msgLayout;

    // Calculate screen sizes for dynamic layouts
    public static final int smallSize = Launcher.screenWidth / 20;
    /**
     * Computed once when the class first loads; if Launcher.screenWidth is still 0 then, both
     * sizes stay 0.
     */
    public static final int largeSize = Launcher.screenWidth / 16;

    static {
        defaultCity = "New York";
        defaultCondition = "Clear";
        // The unit is Celsius, the fallback before any weather data has been stored.
        defaultUnit = "C";
        // Use a fixed default refresh time string
        defaultRefreshTime = "01-01-2019 10:10:40 AM";
    }

    // State flags for app lifecycle and receivers
    public static boolean resetFlag = false;
    /**
     * Package-private; only Launcher sets or clears it around register and unregister calls.
     */
    static boolean receiverRegistered;

    // General shared view objects
    public static View cachedView = null;

    /**
     * Consumed and reset by Launcher.onResume, which then schedules a recreate.
     */
    public static boolean pendingRecreate = false;

}
