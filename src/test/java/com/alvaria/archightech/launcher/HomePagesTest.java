/*
 * Robolectric tests of the desktop and status pages and the tiles: the desktop's clock, date,
 * battery ring, search blob and corner buttons; the status page's storage lines and stored
 * weather; tile taps, long presses and rebinding through BindAppActivity; and the home key and
 * back button. Each test starts the launcher through Screen.startAccepted and keeps its controller
 * so it can pause, resume or restart it. Started activities are read back through
 * Screen.started(), which the tests expect to be null when an action started nothing.
 */
package com.alvaria.archightech.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.AlarmClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvaria.archightech.launcher.bindappactivity.BindAppActivity;
import com.alvaria.archightech.launcher.customviews.ColorBlobView;
import com.alvaria.archightech.launcher.customviews.ConnectivityStatusView;
import com.alvaria.archightech.launcher.customviews.LabeledTileLayout;
import com.alvaria.archightech.launcher.customviews.ProgressRingView;
import com.alvaria.archightech.launcher.model.TileDatabase;
import com.alvaria.archightech.launcher.model.TileInfo;
import com.alvaria.archightech.launcher.ui.DesktopFragment;
import com.alvaria.archightech.launcher.ui.StatusFragment;
import com.alvaria.archightech.launcher.weatheractivity.WeatherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {

    /**
     * Replaced by a fresh start in the rebinding test, so later steps drive the new launcher.
     */
    private ActivityController<Launcher> controller;

    @Before
    public void start() {
        controller = Screen.startAccepted();
    }

    /** The small icon tiles of the desktop page (tiles 1 to 4). */
    private List<LabeledTileLayout> desktopTiles() {
        // Found by class in tree order; index 0 is the camera tile and index 1 the Chrome tile, as
        // the tests below use them.
        return Screen.all(Screen.page(DesktopFragment.class), LabeledTileLayout.class);
    }

    @Test
    public void desktopPageShowsClockStatusAndItsButtonsWork() {
        View desktop = Screen.page(DesktopFragment.class);
        ClockView clock = Screen.all(desktop, ClockView.class).get(0);
        // One or two hour digits, a colon and two minute digits, so both 12- and 24-hour formats
        // pass.
        assertTrue(clock.getText().toString().matches("\\d{1,2}:\\d{2}"));
        // Taken off the page, the clock leaves no tick behind to run beside the next attach's.
        ViewGroup clockParent = (ViewGroup) clock.getParent();
        clockParent.removeView(clock);
        // hasCallbacks looks in the handler's queue for that exact runnable, so this asserts that
        // removing the view dropped the pending tick.
        assertFalse(clock.handler.hasCallbacks(clock.tickRunnable));
        clockParent.addView(clock);

        // Tapping the clock opens the alarm list alone where an app shows it.
        ComponentName alarms = new ComponentName("org.example.clock", "org.example.clock.Alarms");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(alarms);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(alarms, new IntentFilter(AlarmClock.ACTION_SHOW_ALARMS));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(alarms, new IntentFilter(AlarmClock.ACTION_SET_ALARM));
        Screen.click(clock);
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, Screen.started().getAction());
        // The second started() is null, so the tap started one activity, not one for each action
        // the fake app answers.
        assertNull(Screen.started());
        // Exactly one text on the page equals today's date in the EEE-dd-MMM-yyyy pattern of the
        // default locale.
        assertEquals(1, Screen.texts(desktop, new SimpleDateFormat("EEE-dd-MMM-yyyy").format(new Date())).size());
        assertEquals(1, Screen.all(desktop, ConnectivityStatusView.class).size());

        // The battery ring opens the power-usage screen only where one resolves.
        View battery = Screen.all(desktop, ProgressRingView.class).get(0);
        Screen.click(battery);
        // No activity resolves the power-usage intent yet, so the click starts nothing instead of
        // failing.
        assertNull(Screen.started());
        ComponentName power = new ComponentName("com.android.settings", "com.android.settings.PowerUsage");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(power);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(power, new IntentFilter(Intent.ACTION_POWER_USAGE_SUMMARY));
        Screen.click(battery);
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, Screen.started().getAction());

        // Search: the app-not-found panel without the search app, the app itself once installed.
        View search = Screen.all(desktop, ColorBlobView.class).get(0);
        Screen.click(search);
        assertEquals(View.VISIBLE, SharedState.msgLayout.getVisibility());
        Screen.text(Screen.overlay(), "Application not found");
        controller.get().onBackPressed();
        // Back closes the not-found panel rather than leaving the page.
        assertEquals(View.GONE, SharedState.msgLayout.getVisibility());
        Screen.install("com.google.android.googlequicksearchbox", "com.google.android.Search", "Google");
        Screen.click(search);
        // Once the package is installed, the same blob launches it instead of showing the panel.
        assertEquals("com.google.android.googlequicksearchbox", Screen.started().getComponent().getPackageName());

        // Corner buttons: top left opens the settings panel, bottom left goes to the apps page.
        ViewGroup base = (ViewGroup) desktop;
        // The test relies on layout order: child 0 of the desktop root is the top-left button and
        // child 1 the bottom-left one.
        Screen.click(base.getChildAt(0));
        Screen.text(Screen.overlay(), "Settings");
        Screen.click(base.getChildAt(1));
        // Page 0 of the pager is the apps page.
        assertEquals(0, Launcher.pager.getCurrentItem());
    }

    @Test
    public void statusPageShowsStorageAndStoredWeatherAndOpensWeather() {
        // The weather is stored with the changed flag set before the resume, so the status page is
        // expected to read it then.
        Launcher.prefs.edit().putString(SharedState.cityKey, "Oslo").putString(SharedState.conditionKey, "Snow")
                .putInt(SharedState.currentTempKey, -3).putBoolean(SharedState.weatherChangedKey, true).apply();
        controller.pause().resume();
        Screen.idle();
        View status = Screen.page(StatusFragment.class);
        assertEquals(1, textsStartingWith(status, "Total:"));
        assertEquals(1, textsStartingWith(status, "Used:"));
        assertEquals(1, textsStartingWith(status, "Free:"));
        assertEquals("OSLO", StatusFragment.cityText.getText().toString());
        assertEquals("SNOW", StatusFragment.summaryText.getText().toString());
        // City and condition show in upper case and the temperature as a signed number followed by
        // °C.
        assertEquals("-3°C", StatusFragment.temperatureText.getText().toString());

        // The tap goes to the city text's parent, the weather block, not to the text itself.
        Screen.click((View) StatusFragment.cityText.getParent());
        assertEquals(WeatherActivity.class.getName(), Screen.started().getComponent().getClassName());
    }

    /**
     * Counts texts anywhere under root that begin with prefix; each storage line is expected
     * exactly once.
     */
    private static int textsStartingWith(View root, String prefix) {
        int n = 0;
        for (TextView text : Screen.all(root, TextView.class)) {
            if (text.getText().toString().startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void tileTapLaunchesAnInstalledCandidateOrOffersChangeAndInstall() {
        // Tile 2 is Chrome, a plain package.
        View chrome = desktopTiles().get(1);
        // Chrome is not installed here, so the tap gives the not-found panel with Change app and
        // Install.
        Screen.click(chrome);
        Screen.text(Screen.overlay(), "Application not found");
        Screen.click((View) Screen.text(Screen.overlay(), "Change app").getParent());
        assertEquals(BindAppActivity.class.getName(), Screen.started().getComponent().getClassName());

        Screen.click(chrome);
        Screen.click((View) Screen.text(Screen.overlay(), "Install").getParent());
        Intent store = Screen.started();
        // Install opens the store page for the tile's package, and the panel closes.
        assertEquals(Uri.parse("market://details?id=com.android.chrome"), store.getData());
        assertEquals(View.GONE, SharedState.msgLayout.getVisibility());

        // Tile 1 is the camera: its candidates are activity##package specs.
        Screen.install("com.android.camera2", "com.android.camera.CameraLauncher", "Camera");
        Screen.click(desktopTiles().get(0));
        Intent camera = Screen.started();
        assertEquals(new ComponentName("com.android.camera2", "com.android.camera.CameraLauncher"), camera.getComponent());
        assertEquals(View.GONE, SharedState.msgLayout.getVisibility());
    }

    @Test
    public void tileLongPressOffersAppInfoAndChangeApp() {
        Screen.install("com.android.chrome", "com.google.android.apps.chrome.Main", "Chrome");
        View chrome = desktopTiles().get(1);
        // True only if a long-click listener took the event.
        assertTrue(chrome.performLongClick());
        Screen.idle();
        // The menu is expected to name the installed app by its label, Chrome.
        Screen.text(Screen.overlay(), "Chrome");
        Screen.click((View) Screen.text(Screen.overlay(), "App info").getParent());
        Intent info = Screen.started();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", info.getAction());
        assertEquals(Uri.parse("package:com.android.chrome"), info.getData());

        chrome.performLongClick();
        Screen.click((View) Screen.text(Screen.overlay(), "Change app").getParent());
        assertEquals(BindAppActivity.class.getName(), Screen.started().getComponent().getClassName());
        assertEquals(View.GONE, SharedState.msgLayout.getVisibility());
    }

    @Test
    public void bindAppSavesThePickedAppForTheTouchedTile() {
        Screen.install("org.example.alpha", "org.example.alpha.Main", "Alpha");
        Screen.install("org.example.beta", "org.example.beta.Main", "Beta");
        View chrome = desktopTiles().get(1);
        chrome.performLongClick();
        Screen.click((View) Screen.text(Screen.overlay(), "Change app").getParent());

        BindAppActivity bind = Robolectric.buildActivity(BindAppActivity.class, Screen.started()).setup().get();
        Screen.idle();
        ListView list = bind.findViewById(R.id.bindAppsListView);
        // Alpha, Beta and the launcher itself
        assertEquals(3, list.getAdapter().getCount());
        EditText search = bind.findViewById(R.id.bindappsearch);
        // Only Beta contains be; Alpha and Launcher do not.
        search.setText("be");
        Screen.idle();
        assertEquals(1, list.getAdapter().getCount());
        // The clear icon empties the field and brings back all three rows.
        Screen.click(bind.findViewById(R.id.cancelIv));
        assertEquals("", search.getText().toString());
        assertEquals(3, list.getAdapter().getCount());

        // Alp leaves only Alpha, so row 0 is Alpha.
        search.setText("Alp");
        Screen.idle();
        View row = list.getAdapter().getView(0, null, list);
        Screen.click(row);
        assertTrue(bind.isFinishing());
        // The saved spec has the activity##package shape that the camera tile's candidates also
        // use.
        String picked = "org.example.alpha.Main##org.example.alpha";
        // The pick reaches three places: the tile view's tag, the in-memory tile list at index 1,
        // and row 1 of the database.
        assertEquals(picked, chrome.getTag(R.string.APP_PACKAGE_NAME));
        assertEquals("Alpha", Launcher.tileList.get(1).getAppName());
        TileDatabase db = new TileDatabase(RuntimeEnvironment.getApplication());
        db.open();
        TileInfo saved = db.getAllTiles().get(1);
        db.close();
        // Tiles are numbered from 1, so list index 1 is tile 2.
        assertEquals(2, saved.getTileNo());
        assertEquals(picked, saved.getPackageName());

        controller.pause().stop().destroy();
        controller = Screen.startHome();
        // After a full destroy and a new start the tile is rebuilt from the database, so its tag
        // still holds the pick.
        assertEquals(picked, desktopTiles().get(1).getTag(R.string.APP_PACKAGE_NAME));
    }

    @Test
    public void homeKeyAndBackReturnToTheDesktop() {
        Launcher.pager.setCurrentItem(2);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        Screen.idle();
        // From page 2, the close-system-dialogs broadcast with reason homekey moves the pager to
        // page 1, the desktop.
        assertEquals(1, Launcher.pager.getCurrentItem());

        Launcher.pager.setCurrentItem(0);
        Screen.click(((ViewGroup) Screen.page(DesktopFragment.class)).getChildAt(0));
        controller.get().onBackPressed();
        assertEquals(View.GONE, SharedState.msgLayout.getVisibility());
        // The first back only closes the settings panel and keeps page 0.
        assertEquals(0, Launcher.pager.getCurrentItem());
        controller.get().onBackPressed();
        // Only the second back returns to the desktop page.
        assertEquals(1, Launcher.pager.getCurrentItem());
    }
}
