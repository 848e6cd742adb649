/*
 * Checks a fresh start: three pages with page 1 shown first, eleven default tiles with Camera
 * first, and the terms panel showing until Continue is pressed, after which the stored preference
 * keeps it hidden on the next start.
 */
package com.alvaria.archightech.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

    @Test
    public void freshInstallShowsTermsOnceOverThreePages() {
        ActivityController<Launcher> first = Screen.startHome();
        assertEquals(3, Launcher.pager.getAdapter().getCount());
        assertEquals(1, Launcher.pager.getCurrentItem());
        assertEquals(11, Launcher.tileList.size());
        assertEquals("Camera", Launcher.tileList.get(0).getAppName());
        assertEquals(View.VISIBLE, SharedState.msgLayout.getVisibility());

        Screen.click(Screen.text(Screen.overlay(), "Continue"));
        assertEquals(View.GONE, SharedState.msgLayout.getVisibility());
        // The flag is read with a default of true, so only a stored false passes.
        assertFalse(Launcher.prefs.getBoolean("IS_TERM_CONDITION_DIALOG_OPEN", true));
        first.pause().stop().destroy();

        Screen.startHome();
        assertEquals(View.GONE, SharedState.msgLayout.getVisibility());
        // No Continue button is left in the overlay on the second start.
        assertTrue(Screen.texts(Screen.overlay(), "Continue").isEmpty());
    }
}
