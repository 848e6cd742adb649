/*
 * Exercises the settings panel and the prompts driven by resume, on a Launcher whose terms are
 * accepted afresh before each test. The panel is opened through the desktop page's first child,
 * and its rows are found by their English text inside SharedState.msgLayout's overlay. Started
 * intents are taken from Screen.started, and the target activities are built from those intents,
 * since Robolectric only records a started activity. Checks read Launcher.prefs and Launcher's
 * static fields, and a recreation is detected when the Launcher.mainActivity reference changes.
 */
package com.alvaria.archightech.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alvaria.archightech.launcher.customviews.WallPaperView;
import com.alvaria.archightech.launcher.otheractivity.BackGroundWallpaper;
import com.alvaria.archightech.launcher.otheractivity.LanguageActivity;
import com.alvaria.archightech.launcher.ui.DesktopFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The Launcher built in start; tests pause and resume it to run Launcher's resume logic again.
     */
    private ActivityController<Launcher> controller;

    @Before
    public void start() {
        controller = Screen.startAccepted();
    }

    /** Opens the settings panel from the desktop page's top-left button. */
    private View openSettings() {
        // The desktop page's first child is taken to be the settings button, so reordering that
        // layout breaks every test here. The visibility check confirms the click opened the panel
        // before its overlay is returned.
        Screen.click(((ViewGroup) Screen.page(DesktopFragment.class)).getChildAt(0));
        assertEquals(View.VISIBLE, SharedState.msgLayout.getVisibility());
        return Screen.overlay();
    }

    /** Views under root whose click listener's class is named by the pattern. */
    private static List<View> withListener(View root, String pattern) {
        // String.matches needs the whole simple name to match, and anonymous classes have an empty
        // simple name, so they never match.
        List<View> found = new ArrayList<>();
        for (View view : Screen.all(root, View.class)) {
            View.OnClickListener listener = shadowOf(view).getOnClickListener();
            if (listener != null && listener.getClass().getSimpleName().matches(pattern)) {
                found.add(view);
            }
        }
        return found;
    }

    @Test
    public void presetAndPickedThemeColoursAreStoredAndRedrawLauncher() {
        Screen.click(Screen.text(openSettings(), "Theme colour"));
        // Presets are the views whose listener class is named "Theme", then six hex digits, then
        // "Listener"; twelve are expected.
        List<View> presets = withListener(Screen.overlay(), "Theme[0-9A-Fa-f]{6}Listener");
        assertEquals(12, presets.size());
        for (int i = 0; i < presets.size(); i++) {
            // Each preset click recreates Launcher (checked below), so the panel is reopened and
            // the preset list read again from the new overlay before the next click.
            if (i > 0) {
                Screen.click(Screen.text(openSettings(), "Theme colour"));
            }
            View preset = withListener(Screen.overlay(), "Theme[0-9A-Fa-f]{6}Listener").get(i);
            // substring(5, 11) takes the six characters after "Theme". For example, a class named
            // "ThemeAB12CDListener" yields "AB12CD", which must then equal the stored colour and
            // Launcher.themeColor.
            String hex = shadowOf(preset).getOnClickListener().getClass().getSimpleName().substring(5, 11);
            Object before = Launcher.mainActivity;
            Screen.click(preset);
            assertEquals(hex, Launcher.prefs.getString("RUNNING_THEME_COLOR", null));
            // A reference comparison; a new mainActivity object shows that Launcher was recreated.
            assertTrue(before != Launcher.mainActivity);
            assertEquals(hex, Launcher.themeColor);
        }

        Screen.click(Screen.text(openSettings(), "Theme colour"));
        // The listener sits on the row, so the parent of the "More colours" label is clicked.
        Screen.click((View) Screen.text(Screen.overlay(), "More colours").getParent());
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker is confirmed without touching it, so the value stored below is whatever
        // colour it starts with.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screen.idle();
        assertEquals("00FF00", Launcher.prefs.getString("RUNNING_THEME_COLOR", null));
        assertEquals("00FF00", Launcher.themeColor);
    }

    /** The colour that view draws at its centre. */
    private static int centreColour(View view) {
        // The view must already be laid out: createBitmap throws IllegalArgumentException for a
        // zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Integer halves give the centre; a 100 by 50 view is sampled at (50, 25).
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chosenWallpaperIsStoredAndShownAfterTheNextResume() {
        Screen.click(Screen.text(openSettings(), "Background"));
        Intent intent = Screen.started();
        assertEquals(BackGroundWallpaper.class.getName(), intent.getComponent().getClassName());
        BackGroundWallpaper picker = Robolectric.buildActivity(BackGroundWallpaper.class, intent).setup().get();
        View page = picker.getWindow().getDecorView();
        List<WallPaperView> previews = Screen.all(page, WallPaperView.class);
        // Fifteen previews are expected, and the first and the twelfth are checked by the colour
        // they draw.
        assertEquals(15, previews.size());
        assertEquals(0xFF1A237E, centreColour(previews.get(0)));
        assertEquals(0xFF006064, centreColour(previews.get(11)));
        // Clicking the row around "Wallpaper 7" is expected to store 7 and finish the picker.
        Screen.click((View) Screen.text(page, "Wallpaper 7").getParent());
        assertTrue(picker.isFinishing());
        assertEquals(7, Launcher.prefs.getInt("SELECTED_WALLPAPER", 0));

        controller.pause().resume();
        // Launcher recreates itself a millisecond after the resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        // wallpaperView is read after the recreation, so it belongs to the new Launcher instance.
        assertEquals(0xFF0D47A1, centreColour(Launcher.wallpaperView));
    }

    @Test
    public void chosenLanguageIsStoredAndLauncherRestartsInIt() {
        Screen.click(Screen.text(openSettings(), "Language"));
        Intent intent = Screen.started();
        assertEquals(LanguageActivity.class.getName(), intent.getComponent().getClassName());
        LanguageActivity languages = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        ListView list = languages.findViewById(R.id.listViewLanguage);
        // Twenty-one languages are expected, and the entry at position 2 is expected to be French.
        assertEquals(21, list.getAdapter().getCount());
        shadowOf(list).performItemClick(2);
        assertEquals("fr", Launcher.prefs.getString("LANGUAGE_CODE", null));
        assertEquals("français (French)", Launcher.prefs.getString("LANGUAGE_NAME", null));
        assertEquals("Langue définie", ShadowToast.getTextOfLatestToast());
        assertTrue(languages.isFinishing());

        Object before = Launcher.mainActivity;
        controller.pause().resume();
        // A plain idle is enough here, unlike the wallpaper case, which needs the clock advanced
        // by 5 ms.
        Screen.idle();
        assertTrue(before != Launcher.mainActivity);
        assertEquals("fr", Launcher.mainActivity.getResources().getConfiguration().locale.getLanguage());
        View settings = openSettings();
        // text throws when nothing matches, so these three lines assert that the panel now shows
        // French labels.
        Screen.text(settings, "Couleur du thème");
        Screen.text(settings, "Arrière-plan");
        Screen.text(settings, "Langue");
    }

    @Test
    public void removeAdsRateFeedbackAndDefaultLauncherStartTheirIntents() {
        Screen.click(Screen.text(openSettings(), "Remove ads"));
        // The pro package's store page is opened and the panel closes.
        assertEquals(Uri.parse("market://details?id=com.alvaria.archightech.launcher.pro"), Screen.started().getData());
        assertEquals(View.GONE, SharedState.msgLayout.getVisibility());

        Screen.click(Screen.text(openSettings(), "Rate us"));
        assertEquals(Uri.parse("market://details?id=com.alvaria.archightech.launcher"), Screen.started().getData());
        // Rating from the panel also sets IS_RATING_DONE, the flag the resume prompt checks.
        assertTrue(Launcher.prefs.getBoolean("IS_RATING_DONE", false));
        assertEquals(View.GONE, SharedState.msgLayout.getVisibility());

        Screen.click(Screen.text(openSettings(), "Feedback"));
        Intent chooser = Screen.started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        // Launcher is the only home app, so the row is missing until another one takes over.
        SharedState.msgLayout.setVisibility(View.GONE);
        assertTrue(Screen.texts(openSettings(), "Make Default Launcher").isEmpty());
        ComponentName other = new ComponentName("org.example.home", "org.example.home.Home");
        // A second home activity with priority 1000 is registered, so Launcher is no longer the
        // only home app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        home.setPriority(1000);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(other, home);
        // The panel is hidden again so that it reopens while the package manager reports two home
        // apps.
        SharedState.msgLayout.setVisibility(View.GONE);
        Screen.click(Screen.text(openSettings(), "Make Default Launcher"));
        assertEquals("android.settings.HOME_SETTINGS", Screen.started().getAction());
    }

    @Test
    public void ratePromptShowsOnTheNinthResumeAndItsButtonsWork() {
        // Start-up plus eight resumes leave the running index at 9 with no prompt shown; the ninth
        // resume then shows it.
        for (int resume = 1; resume <= 8; resume++) {
            controller.pause().resume();
            assertEquals(View.GONE, SharedState.msgLayout.getVisibility());
        }
        assertEquals(9, Launcher.prefs.getInt("APP_RATER_RUNNING_INDEX", 0));
        controller.pause().resume();
        assertEquals(View.VISIBLE, SharedState.msgLayout.getVisibility());
        // "Remind me later" is expected to hide the prompt, reset the running index to 0, keep the
        // target at 9 and leave rating not done.
        Screen.click((View) Screen.text(Screen.overlay(), "Remind me later").getParent());
        assertEquals(View.GONE, SharedState.msgLayout.getVisibility());
        assertEquals(0, Launcher.prefs.getInt("APP_RATER_RUNNING_INDEX", -1));
        assertEquals(9, Launcher.prefs.getInt("APP_RATER_TARGET_INDEX", -1));
        assertFalse(Launcher.prefs.getBoolean("IS_RATING_DONE", true));

        // Ten more resumes bring the running index past the target again, so the prompt comes
        // back.
        for (int resume = 1; resume <= 10; resume++) {
            controller.pause().resume();
        }
        assertEquals(View.VISIBLE, SharedState.msgLayout.getVisibility());
        Screen.click((View) Screen.text(Screen.overlay(), "Rate now").getParent());
        assertEquals(Uri.parse("market://details?id=com.alvaria.archightech.launcher"), Screen.started().getData());
        assertTrue(Launcher.prefs.getBoolean("IS_RATING_DONE", false));
        assertEquals(View.GONE, SharedState.msgLayout.getVisibility());
        // Once rating is done, ten further resumes show no prompt.
        for (int resume = 1; resume <= 10; resume++) {
            controller.pause().resume();
        }
        assertEquals(View.GONE, SharedState.msgLayout.getVisibility());
    }

    @Test
    public void interstitialIsAskedForFromTheFifthCountedResumeAndNeverShows() {
        // Accepting the terms leaves the ad counter at -5. Each resume adds one up to the cap:
        // resume 1 gives -4, and resume 10 gives -5 + 10 = 5.
        assertEquals(-5, Launcher.prefs.getInt("ADS_COUNT_VALUE_KEY", 0));
        for (int resume = 1; resume <= 10; resume++) {
            controller.pause().resume();
            assertEquals(Math.min(-5 + resume, 5), Launcher.prefs.getInt("ADS_COUNT_VALUE_KEY", 0));
        }
        for (int resume = 1; resume <= 3; resume++) {
            controller.pause().resume();
            assertEquals(5, Launcher.prefs.getInt("ADS_COUNT_VALUE_KEY", 0));
            // At the cap, each resume asks for an ad, yet no activity is started.
            assertNull(Screen.started());
        }
    }
}
