/*
 * Exercises WeatherActivity and its city dialog against a local WeatherService, whose URL goes
 * into SharedState.weatherServiceUrl before Launcher starts and which is stopped after each test.
 * The screen is opened by clicking the status page's weather summary and is built from the intent
 * that click starts. Checks read WeatherActivity's and CityDialog's static views and the
 * Launcher.prefs keys named in SharedState. Some tests call the static helpers isCacheExpired,
 * toFahrenheit and parseAndShowWeather directly. The service answers Paris, Tokyo and London with
 * fixed weather, and the lookup for an unknown name fails.
 */
package com.alvaria.archightech.launcher.weatheractivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.alvaria.archightech.launcher.Launcher;
import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.Screen;
import com.alvaria.archightech.launcher.SharedState;
import com.alvaria.archightech.launcher.ui.StatusFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import weatherservice.WeatherService;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    /**
     * Uses a 12-hour clock with an AM/PM marker, the same form as the stored stamps, such as
     * "01-01-2019 10:10:40 AM". Locale.ENGLISH keeps the marker as AM/PM whatever the default
     * locale is.
     */
    private static final SimpleDateFormat STAMP = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss aa", Locale.ENGLISH);

    private WeatherService service;
    private ActivityController<Launcher> launcher;
    private WeatherActivity weather;
    private View screen;

    @Before
    public void start() throws Exception {
        service = WeatherService.start();
        SharedState.weatherServiceUrl = service.url();
        launcher = Screen.startAccepted();
    }

    @After
    public void stop() {
        service.stop();
    }

    /** Opens WeatherActivity from the status page's weather summary. */
    private void openWeather() {
        // cityText's parent is the clickable summary that starts WeatherActivity.
        Screen.click((View) StatusFragment.cityText.getParent());
        // Each call builds a new activity and replaces weather and screen, so the static view
        // fields point at the newest one.
        weather = Robolectric.buildActivity(WeatherActivity.class, Screen.started()).setup().get();
        screen = weather.getWindow().getDecorView();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Calendar.HOUR with a negative amount moves back; at 2:00 PM, hoursAgo(3) formats an 11:00 AM
     * stamp on the same day.
     */
    private static String hoursAgo(int hours) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR, -hours);
        return STAMP.format(calendar.getTime());
    }

    @Test
    public void screenShowsTheStoredWeatherOrTheDefaults() {
        // With nothing stored, the defaults are shown: New York, Clear, 7°C in a range of 5 to 10.
        openWeather();
        assertEquals("New York", text(WeatherActivity.cityNameText));
        assertEquals("Clear", text(WeatherActivity.weatherDescriptionText));
        assertEquals("7°C", text(WeatherActivity.temperatureText));
        assertEquals("5 - 10°C", text(WeatherActivity.temperatureRangeText));
        assertEquals("01-01-2019 10:10:40 AM", text(WeatherActivity.lastRefreshText));

        // Stored values replace every default; a negative temperature keeps its minus sign, and
        // the range reads "min - max°C".
        Launcher.prefs.edit().putString(SharedState.cityKey, "Oslo").putString(SharedState.conditionKey, "Snow")
                .putInt(SharedState.currentTempKey, -3).putInt(SharedState.minTempKey, -6).putInt(SharedState.maxTempKey, 2)
                .putString(SharedState.lastRefreshKey, "02-03-2026 04:05:06 PM").apply();
        openWeather();
        assertEquals("Oslo", text(WeatherActivity.cityNameText));
        assertEquals("Snow", text(WeatherActivity.weatherDescriptionText));
        assertEquals("-3°C", text(WeatherActivity.temperatureText));
        assertEquals("-6 - 2°C", text(WeatherActivity.temperatureRangeText));
        assertEquals("02-03-2026 04:05:06 PM", text(WeatherActivity.lastRefreshText));
    }

    @Test
    public void refreshFetchesOnlyWhenTheLastFetchIsOverTwoHoursOld() {
        Launcher.prefs.edit().putString(SharedState.cityKey, "Paris").apply();
        openWeather();
        // With no last-call stamp, the cache counts as expired, so Refresh fetches Paris (14°C,
        // Rain) and stores the temperature.
        Screen.tap(screen, "Refresh");
        assertEquals("14°C", text(WeatherActivity.temperatureText));
        assertEquals("Rain", text(WeatherActivity.weatherDescriptionText));
        assertEquals(14, Launcher.prefs.getInt(SharedState.currentTempKey, 0));

        // The last call is only an hour old, so the next Refresh is expected not to fetch. Oslo is
        // never looked up and 14 stays stored, but the "old" refresh stamp is still rewritten.
        Launcher.prefs.edit().putString(SharedState.lastNetworkCallKey, hoursAgo(1)).putString(SharedState.cityKey, "Oslo")
                .putString(SharedState.lastRefreshKey, "old").apply();
        Screen.tap(screen, "Refresh");
        assertEquals(14, Launcher.prefs.getInt(SharedState.currentTempKey, 0));
        String stamp = Launcher.prefs.getString(SharedState.lastRefreshKey, null);
        // The regex checks a two-digit day and month, a four-digit year, two-digit hour, minute
        // and second, then AM or PM.
        assertTrue(stamp.matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d [AP]M"));
        assertEquals(stamp, text(WeatherActivity.lastRefreshText));
    }

    @Test
    public void changeCityChecksConfirmsRejectsAndResets() {
        openWeather();
        Screen.tap(screen, "Change city");
        assertEquals(View.VISIBLE, SharedState.overlayLayout.getVisibility());

        Screen.tap(screen, "Check");
        // An empty name gives a toast instead of a lookup.
        assertEquals("Enter a city name", ShadowToast.getTextOfLatestToast());

        // The lower-case "tokyo" resolves, and the dialog shows the found name "Tokyo" and asks
        // for confirmation.
        CityDialog.cityInput.setText("tokyo");
        Screen.tap(screen, "Check");
        assertEquals("Tokyo", text(CityDialog.errorText));
        assertEquals("is this correct?", text(CityDialog.errorSubText));
        assertEquals(View.VISIBLE, CityDialog.confirmButtons.getVisibility());
        // "No" empties the input and the messages, hides Yes/No and brings back Check.
        Screen.tap(screen, "No");
        assertEquals("", text(CityDialog.cityInput));
        assertEquals("", text(CityDialog.errorText));
        assertEquals(View.GONE, CityDialog.confirmButtons.getVisibility());
        assertEquals(View.VISIBLE, CityDialog.checkButton.getVisibility());

        // Editing the name after a lookup puts the dialog back to asking.
        CityDialog.cityInput.setText("Tokyo");
        Screen.tap(screen, "Check");
        CityDialog.cityInput.append("x");
        assertEquals("", text(CityDialog.errorText));
        assertEquals("", text(CityDialog.errorSubText));
        assertEquals(View.GONE, CityDialog.confirmButtons.getVisibility());
        assertEquals(View.VISIBLE, CityDialog.checkButton.getVisibility());

        // "Tokyox", left by the append above, fails the lookup and shows the clear button.
        Screen.tap(screen, "Check");
        assertEquals("Unable to find this city", text(CityDialog.errorText));
        assertEquals(View.VISIBLE, CityDialog.clearButton.getVisibility());
        Screen.click(CityDialog.clearButton);
        assertEquals("", text(CityDialog.cityInput));
        assertEquals(View.GONE, CityDialog.clearButton.getVisibility());
        assertEquals(View.VISIBLE, CityDialog.checkButton.getVisibility());

        CityDialog.cityInput.setText("Tokyo");
        Screen.tap(screen, "Check");
        // "Yes" closes the overlay, stores Tokyo and shows the fetched 21°C.
        Screen.tap(screen, "Yes");
        assertEquals(View.GONE, SharedState.overlayLayout.getVisibility());
        assertEquals("Tokyo", text(WeatherActivity.cityNameText));
        assertEquals("21°C", text(WeatherActivity.temperatureText));
        assertEquals("Tokyo", Launcher.prefs.getString(SharedState.cityKey, null));
        assertEquals(21, Launcher.prefs.getInt(SharedState.currentTempKey, 0));
    }

    @Test
    public void temperatureUnitConvertsTheShownTemperatures() {
        // The stored temperatures are 20, 10 and 30 in Celsius; in Fahrenheit they become 68, 50
        // and 86, for example 20 * 9 / 5 + 32 = 68.
        Launcher.prefs.edit().putInt(SharedState.currentTempKey, 20).putInt(SharedState.minTempKey, 10)
                .putInt(SharedState.maxTempKey, 30).apply();
        openWeather();
        Screen.tap(screen, "Temperature unit");
        Screen.click(Screen.text(SharedState.overlayLayout, "Fahrenheit"));
        assertEquals("F", Launcher.prefs.getString(SharedState.unitKey, null));
        assertEquals("68°F", text(WeatherActivity.temperatureText));
        assertEquals("50 - 86°F", text(WeatherActivity.temperatureRangeText));
        assertEquals("Fahrenheit", text(WeatherActivity.tempUnitLabel));
        assertEquals(View.GONE, SharedState.overlayLayout.getVisibility());

        Screen.tap(screen, "Temperature unit");
        // The stored temperatures stay in Celsius, so switching back shows 20°C again.
        Screen.click(Screen.text(SharedState.overlayLayout, "Celsius"));
        assertEquals("C", Launcher.prefs.getString(SharedState.unitKey, null));
        assertEquals("20°C", text(WeatherActivity.temperatureText));
        assertEquals("Celsius", text(WeatherActivity.tempUnitLabel));
        assertEquals(View.GONE, SharedState.overlayLayout.getVisibility());
    }

    @Test
    public void withoutANetworkEachOptionAsksToConnect() {
        openWeather();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (String option : new String[] { "Refresh", "Change city", "Temperature unit" }) {
            Screen.tap(screen, option);
            assertEquals(View.GONE, SharedState.overlayLayout.getVisibility());
            // Each option shows the connect message and leaves the overlay closed.
            assertFalse(Screen.texts(screen, "Connect to the internet and try again").isEmpty());
        }
        // Nothing was fetched, so the default refresh stamp remains.
        assertEquals("01-01-2019 10:10:40 AM", text(WeatherActivity.lastRefreshText));
    }

    @Test
    public void statusPageShowsTheChangedWeatherOnTheNextResume() {
        openWeather();
        Screen.tap(screen, "Change city");
        CityDialog.cityInput.setText("London");
        Screen.tap(screen, "Check");
        Screen.tap(screen, "Yes");
        // Pausing and resuming Launcher makes the status page show the newly stored London
        // weather, with the city and summary upper-cased.
        launcher.pause().resume();
        Screen.idle();
        assertEquals("LONDON", text(StatusFragment.cityText));
        assertEquals("CLOUDS", text(StatusFragment.summaryText));
        assertEquals("11°C", text(StatusFragment.temperatureText));
    }

    @Test
    public void cacheExpiresAfterTwoHoursOrOnAnUnreadableStamp() {
        SharedPreferences prefs = Launcher.prefs;
        // With no stamp stored, the cache is expired. A stamp three hours old is expired, one hour
        // old is not, and an unreadable stamp is treated as expired.
        assertTrue(WeatherActivity.isCacheExpired(prefs));
        prefs.edit().putString(SharedState.lastNetworkCallKey, hoursAgo(3)).apply();
        assertTrue(WeatherActivity.isCacheExpired(prefs));
        prefs.edit().putString(SharedState.lastNetworkCallKey, hoursAgo(1)).apply();
        assertFalse(WeatherActivity.isCacheExpired(prefs));
        prefs.edit().putString(SharedState.lastNetworkCallKey, "yesterday").apply();
        assertTrue(WeatherActivity.isCacheExpired(prefs));
    }

    @Test
    public void toFahrenheitTruncatesTowardZero() {
        // The expected values match c * 9 / 5 in integer arithmetic, plus 32. For 21, 189 / 5 = 37
        // gives 69. For -3, -27 / 5 = -5 gives 27, although the exact value is 26.6.
        assertEquals(32, LauncherUtils.toFahrenheit(0));
        assertEquals(69, LauncherUtils.toFahrenheit(21));
        assertEquals(-40, LauncherUtils.toFahrenheit(-40));
        assertEquals(27, LauncherUtils.toFahrenheit(-3));
    }

    @Test
    public void aBodyThatIsNotWeatherJsonChangesNothing() {
        openWeather();
        // An HTML body and a JSON body without weather fields are both ignored: no city key is
        // written and the screen keeps the default city.
        WeatherActivity.parseAndShowWeather(Launcher.prefs, "<html>busy</html>");
        WeatherActivity.parseAndShowWeather(Launcher.prefs, "{\"name\":\"Nowhere\"}");
        assertFalse(Launcher.prefs.contains(SharedState.cityKey));
        assertEquals("New York", text(WeatherActivity.cityNameText));
    }
}
