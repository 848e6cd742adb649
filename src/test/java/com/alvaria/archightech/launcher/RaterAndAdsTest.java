/*
 * Checks two counters that LauncherUtils keeps in SharedPreferences. The first is the rate-prompt
 * state, which updateRaterState rewrites according to a mode number. The second is the ad-launch
 * counter, which showAdEveryNLaunches steps towards 5. Each rater case starts from the same seeded
 * file (running 4, target 7, not rated), so one case's writes cannot leak into the next. The ad
 * test works on Launcher.prefs, the static preferences the method reads, and needs no running
 * activity.
 */
package com.alvaria.archightech.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RaterAndAdsTest {

    /**
     * Reseeds the same "rater" file on every call and overwrites all three keys. apply updates the
     * in-memory values at once, so the reads that follow already see them.
     */
    private static SharedPreferences prefs() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("rater", Context.MODE_PRIVATE);
        prefs.edit().putInt("APP_RATER_RUNNING_INDEX", 4).putInt("APP_RATER_TARGET_INDEX", 7)
                .putBoolean("IS_RATING_DONE", false).apply();
        return prefs;
    }

    @Test
    public void updateRaterStateModes() {
        SharedPreferences prefs = prefs();
        // Mode 0 with count 6 is expected to copy the count into the running index and leave the
        // target at 7.
        LauncherUtils.updateRaterState(6, 0, prefs);
        assertEquals(6, prefs.getInt("APP_RATER_RUNNING_INDEX", -1));
        assertEquals(7, prefs.getInt("APP_RATER_TARGET_INDEX", -1));

        // Modes 1 and 4 are expected to reset the running index to 0 and raise the target by two,
        // from 7 to 9.
        for (int mode : new int[] { 1, 4 }) {
            prefs = prefs();
            LauncherUtils.updateRaterState(6, mode, prefs);
            assertEquals(0, prefs.getInt("APP_RATER_RUNNING_INDEX", -1));
            assertEquals(9, prefs.getInt("APP_RATER_TARGET_INDEX", -1));
        }

        prefs = prefs();
        // Mode 2 also resets the running index, but raises the target by eight, from 7 to 15.
        LauncherUtils.updateRaterState(6, 2, prefs);
        assertEquals(0, prefs.getInt("APP_RATER_RUNNING_INDEX", -1));
        assertEquals(15, prefs.getInt("APP_RATER_TARGET_INDEX", -1));

        prefs = prefs();
        // Mode 3 marks rating done and leaves the running index at its seeded 4 rather than the
        // passed 6.
        LauncherUtils.updateRaterState(6, 3, prefs);
        assertTrue(prefs.getBoolean("IS_RATING_DONE", false));
        assertEquals(4, prefs.getInt("APP_RATER_RUNNING_INDEX", -1));

        prefs = prefs();
        // A snapshot of every key is taken, so the comparison below catches any key that mode 5
        // adds or alters, not just the three read elsewhere.
        Map<String, ?> before = prefs.getAll();
        LauncherUtils.updateRaterState(6, 5, prefs);
        assertEquals(before, prefs.getAll());
        assertFalse(prefs.getBoolean("IS_RATING_DONE", true));
    }

    @Test
    public void showAdEveryNLaunchesCountsUpToFiveAndThenOnlyAsks() {
        // Launcher.prefs is static and assigned directly, so showAdEveryNLaunches can run without
        // building a Launcher activity.
        Launcher.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ads", Context.MODE_PRIVATE);
        Context context = RuntimeEnvironment.getApplication();
        // Unset counts as 5: the first call already asks, and stores nothing.
        LauncherUtils.showAdEveryNLaunches(context);
        assertFalse(Launcher.prefs.contains("ADS_COUNT_VALUE_KEY"));

        // From 3, two calls step to 4 and then 5, and a third call leaves 5. The counter therefore
        // stops at 5, where the method only asks for an ad.
        Launcher.prefs.edit().putInt("ADS_COUNT_VALUE_KEY", 3).apply();
        LauncherUtils.showAdEveryNLaunches(context);
        LauncherUtils.showAdEveryNLaunches(context);
        assertEquals(5, Launcher.prefs.getInt("ADS_COUNT_VALUE_KEY", 0));
        LauncherUtils.showAdEveryNLaunches(context);
        assertEquals(5, Launcher.prefs.getInt("ADS_COUNT_VALUE_KEY", 0));

        // A stored value above the cap (12) is expected to stay untouched rather than be clamped
        // down to 5.
        Launcher.prefs.edit().putInt("ADS_COUNT_VALUE_KEY", 12).apply();
        LauncherUtils.showAdEveryNLaunches(context);
        assertEquals(12, Launcher.prefs.getInt("ADS_COUNT_VALUE_KEY", 0));
    }
}
