/*
 * Robolectric tests of the apps page: the alphabetical list with letter headers, the side letter
 * index, the search field, row taps and long presses, and how package broadcasts refresh the list.
 * Each test installs fake apps through Screen.install, starts the launcher and moves the pager to
 * page 0 before reading AppsFragment's static views. rows() flattens the adapter into strings so a
 * whole list is compared in one assertion, and AppsRulesTest reuses it. The expected lists include
 * the launcher's own row, Launcher under [L].
 */
package com.alvaria.archightech.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvaria.archightech.launcher.allapps.AppListAdapter;
import com.alvaria.archightech.launcher.ui.AppsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric gives each test a fresh application and package manager, so apps installed in one
 * test are not seen by the next.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsPageTest {

    /** What the apps list shows: "[X]" for a header, else the app's label. */
    static List<String> rows() {
        List<String> rows = new ArrayList<>();
        // The cast relies on the launcher having built the list with an AppListAdapter, so this is
        // called only after a start.
        AppListAdapter adapter = (AppListAdapter) AppsFragment.appList.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            AppListAdapter.ListRow row = adapter.getItem(i);
            // A header with title b becomes "[b]"; an app row becomes its label as is, so an app
            // with an empty label gives an empty string.
            rows.add(row instanceof AppListAdapter.SectionItem ? "[" + ((AppListAdapter.SectionItem) row).title + "]"
                    : ((AppListAdapter.AppItem) row).appInfo.getLabel());
        }
        return rows;
    }

    private static ActivityController<Launcher> startOnAppsPage() {
        ActivityController<Launcher> controller = Screen.startAccepted();
        // False skips the scroll animation so page 0 is current at once, and the idle call lets
        // posted work run before views are read.
        Launcher.pager.setCurrentItem(0, false);
        Screen.idle();
        return controller;
    }

    private static View row(int position) {
        // Builds the row straight from the adapter with no view to recycle, so a test can read or
        // click a row whether or not the ListView has laid it out.
        return AppsFragment.appList.getAdapter().getView(position, null, AppsFragment.appList);
    }

    @Test
    public void appsPageListsEveryLaunchableAppByLabelWithLetterHeaders() {
        Screen.install("org.example.beta", "org.example.beta.Main", "beta");
        Screen.install("org.example.alpha", "org.example.alpha.Main", "Alpha");
        Screen.install("org.example.avocado", "org.example.avocado.Main", "avocado");
        startOnAppsPage();
        // The list is sorted ignoring case (Alpha before avocado), and each header keeps the first
        // letter as written of its group's first label, hence [b] for beta.
        assertEquals(List.of("[A]", "Alpha", "avocado", "[b]", "beta", "[L]", "Launcher"), rows());
        View alpha = row(1);
        assertEquals("Alpha", ((TextView) alpha.findViewById(R.id.appNameTextView)).getText().toString());
        assertNotNull(((ImageView) alpha.findViewById(R.id.appIconImageView)).getDrawable());
        // Row 0 is the A header, built from the section layout rather than the app row layout.
        assertEquals("A", ((TextView) row(0).findViewById(R.id.sectionTitleTextView)).getText().toString());
    }

    /** Two apps for each letter, "App 1" to "Zpp 2": 26 sections, L with Launcher too. */
    private static void installTwoAppsPerLetter() {
        // With Launcher that makes 54 app rows and 26 headers; L holds Launcher, Lpp 1 and Lpp 2,
        // as 'a' sorts before 'p'.
        for (char c = 'A'; c <= 'Z'; c++) {
            for (int i = 1; i <= 2; i++) {
                Screen.install("org.example." + c + i, "org.example." + c + i + ".Main", c + "pp " + i);
            }
        }
    }

    /** Sends a touch to the side index in the middle of its given letter slot of 26, from 0. */
    private static void touchIndex(int action, long time, float slot) {
        View index = ((View) AppsFragment.appList.getParent()).findViewById(R.id.sideIndex);
        assertTrue(index.getHeight() > 0);
        int[] at = new int[2];
        index.getLocationInWindow(at);
        float x = at[0] + index.getWidth() / 2f;
        // The index is split into 26 equal bands and the touch lands mid-band; for a 520-pixel
        // index, slot 10 lands 210 pixels below its top.
        float y = at[1] + index.getHeight() / 26f * (slot + 0.5f);
        // Sent to the root view, the event goes through normal dispatch the way a finger's would,
        // instead of calling the index's listener directly.
        index.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
        Screen.idle();
    }

    @Test
    public void letterIndexShowsTheLetterUnderTheFingerAndScrollsToItsHeader() {
        installTwoAppsPerLetter();
        startOnAppsPage();
        // The 11th section from the top is K (header at row 30), the 21st is U (header at row 61).
        long down = SystemClock.uptimeMillis();
        touchIndex(MotionEvent.ACTION_DOWN, down, 10);
        assertEquals(View.VISIBLE, AppsFragment.alphabetIndexLayout.getVisibility());
        assertEquals("K", ((TextView) AppsFragment.alphabetIndexLayout.getChildAt(0)).getText().toString());
        // A to J take three rows each, a header and two apps, 30 rows in all, so K's header at 30
        // becomes the first visible row.
        assertEquals(30, AppsFragment.appList.getFirstVisiblePosition());

        // Ten moves of one slot each, 10 ms apart, drag the finger from K to U; only where it ends
        // is checked.
        for (int step = 1; step <= 10; step++) {
            touchIndex(MotionEvent.ACTION_MOVE, down + step * 10, 10 + step);
        }
        assertEquals("U", ((TextView) AppsFragment.alphabetIndexLayout.getChildAt(0)).getText().toString());
        // U's header is at 61: A to K take 33 rows, L four with Launcher, M to T 24.
        assertEquals(61, AppsFragment.appList.getFirstVisiblePosition());
        touchIndex(MotionEvent.ACTION_UP, down + 200, 20);
        // Lifting the finger hides the letter shown beside the index.
        assertEquals(View.INVISIBLE, AppsFragment.alphabetIndexLayout.getVisibility());
    }

    @Test
    public void searchFiltersByLabelIgnoringCaseAndClearBringsAllBack() {
        Screen.install("org.example.mail", "org.example.mail.Main", "Mail");
        Screen.install("org.example.gmail", "org.example.gmail.Main", "Gmail");
        Screen.install("org.example.maps", "org.example.maps.Main", "Maps");
        installTwoAppsPerLetter();
        startOnAppsPage();
        AppsFragment.searchField.setText("MAIL");
        // Gmail matches though MAIL is not at its start, so this search finds the text anywhere in
        // the label, ignoring case, and the filtered list has no headers.
        assertEquals(List.of("Gmail", "Mail"), rows());
        View clear = ((View) AppsFragment.appList.getParent()).findViewById(R.id.cancelSearchIv);
        assertEquals(View.VISIBLE, clear.getVisibility());
        Screen.click(clear);
        assertEquals("", AppsFragment.searchField.getText().toString());
        // A to F are three rows each, 18 rows, so the G section starts at row 18; Gmail sorts
        // before Gpp 1 as 'm' precedes 'p'.
        assertEquals(List.of("[G]", "Gmail", "Gpp 1", "Gpp 2", "[H]"), rows().subList(18, 23));
        assertEquals(View.GONE, clear.getVisibility());

        // The letter index jumps to the first app of the touched letter again.
        touchIndex(MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis(), 12);
        int first = AppsFragment.appList.getFirstVisiblePosition();
        // Slot 12 is M; with Mail and Maps added, Mail is the first app under M, so after the jump
        // the M header and Mail are the top two rows.
        assertEquals(List.of("[M]", "Mail"), rows().subList(first, first + 2));
    }

    @Test
    public void tappingARowLaunchesAndLongPressOffersUninstallAndAppInfo() {
        Screen.install("org.example.alpha", "org.example.alpha.Main", "Alpha");
        ActivityController<Launcher> controller = startOnAppsPage();
        // Row 1 is Alpha, under the [A] header at row 0.
        Screen.click(row(1));
        assertEquals(new ComponentName("org.example.alpha", "org.example.alpha.Main"), Screen.started().getComponent());

        // performLongClick returns true only when a long-click listener handled it, so this
        // asserts the row has one.
        assertTrue(row(1).performLongClick());
        Screen.text(Screen.overlay(), "Alpha");
        // Menu entries are clicked through the label's parent, the row that holds the entry.
        Screen.click((View) Screen.text(Screen.overlay(), "App info").getParent());
        Intent info = Screen.started();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", info.getAction());
        assertEquals(Uri.parse("package:org.example.alpha"), info.getData());

        row(1).performLongClick();
        Screen.click((View) Screen.text(Screen.overlay(), "Uninstall").getParent());
        Intent uninstall = Screen.started();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals(Uri.parse("package:org.example.alpha"), uninstall.getData());
        assertEquals(View.GONE, SharedState.msgLayout.getVisibility());
        // Choosing Uninstall closes the panel and sets the flag, so the list is rebuilt on a later
        // resume.
        assertTrue(Launcher.prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false));

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("org.example.alpha");
        controller.pause().resume();
        Screen.idle();
        // Once the package is gone, a pause and resume rebuilds the list from the package manager
        // and consumes the flag, leaving only Launcher.
        assertEquals(List.of("[L]", "Launcher"), rows());
        assertFalse(Launcher.prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false));
    }

    /**
     * The system's package broadcast, addressed to the manifest's AppListener: Robolectric registers
     * manifest receivers without their data schemes, so an implicit one with a package: URI would
     * reach only a running Launcher's own receiver.
     */
    private static void packageBroadcast(String action, String packageName) {
        Intent intent = new Intent(action, Uri.parse("package:" + packageName));
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), AppListener.class));
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        Screen.idle();
    }

    @Test
    public void packageBroadcastsRefreshTheListNowOrOnTheNextStart() {
        ActivityController<Launcher> controller = startOnAppsPage();
        Screen.install("org.example.alpha", "org.example.alpha.Main", "Alpha");
        // While Launcher runs, its own receiver takes the system's broadcast as it is sent.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.alpha")));
        Screen.idle();
        assertEquals(List.of("[A]", "Alpha", "[L]", "Launcher"), rows());
        // The running receiver refreshed the list at once, so no flag is left over for a later
        // start.
        assertFalse(Launcher.prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false));

        // Launcher not running: the receiver only leaves the flag for the next start.
        controller.pause().stop().destroy();
        // The test nulls the static appContext itself after destroy, so the receiver takes the
        // path for a launcher that is not running.
        Launcher.appContext = null;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("org.example.alpha");
        packageBroadcast(Intent.ACTION_PACKAGE_FULLY_REMOVED, "org.example.alpha");
        Screen.idle();
        assertTrue(Launcher.prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false));
        Screen.startHome();
        // Starting again consumes the flag and rebuilds the list without alpha.
        assertFalse(Launcher.prefs.getBoolean("IS_PACKAGE_ADDED_REMOVED", false));
        assertEquals(List.of("[L]", "Launcher"), rows());
    }
}
