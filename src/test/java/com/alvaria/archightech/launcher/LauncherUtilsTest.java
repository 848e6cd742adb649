/*
 * Tests LauncherUtils' handling of candidate specs, which list alternatives separated by | and
 * each either a package or activity##package, plus the tile categories, file-size formatting and
 * TileDatabase updates. Candidates are tried in order and the first installed one wins. When none
 * is installed, findInstalledPackage returns com.android.setting and openAppOrFallback shows the
 * not-found panel.
 */
package com.alvaria.archightech.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.alvaria.archightech.launcher.model.TileDatabase;
import com.alvaria.archightech.launcher.model.TileInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherUtilsTest {

    private Context context;

    @Before
    public void start() {
        // The started launcher serves as context, so its statics such as Launcher.tileList and
        // SharedState.msgLayout exist for the tests.
        context = Screen.startAccepted().get();
    }

    @Test
    public void findInstalledPackageTakesTheFirstInstalledCandidate() {
        String specs = "a.Main##org.example.a|b.Main##org.example.b";
        // Neither candidate is installed yet, so the result is the fallback package name rather
        // than null.
        assertEquals("com.android.setting", LauncherUtils.findInstalledPackage(context, specs));
        assertEquals("com.android.setting", LauncherUtils.findInstalledPackage(context, "org.example.b"));
        Screen.install("org.example.b", "org.example.b.Main", "B");
        assertEquals("org.example.b", LauncherUtils.findInstalledPackage(context, specs));
        assertEquals("org.example.b", LauncherUtils.findInstalledPackage(context, "org.example.b"));
        // org.example.x is not installed and is skipped, so the next candidate is taken.
        assertEquals("org.example.b", LauncherUtils.findInstalledPackage(context, "org.example.x|org.example.b"));
    }

    @Test
    public void loadAppIconKeepsTheFirstInstalledCandidatesIcon() {
        Screen.install("org.example.b", "org.example.b.Main", "B");
        Drawable appIcon = new ColorDrawable(Color.RED);
        shadowOf(context.getPackageManager()).setApplicationIcon("org.example.b", appIcon);
        ImageView icon = new ImageView(context);
        LauncherUtils.loadAppIcon(context, icon, "org.example.b|org.example.x");
        // assertSame checks that the very drawable registered for org.example.b, the first
        // installed candidate, is set on the view.
        assertSame(appIcon, icon.getDrawable());
    }

    @Test
    public void openAppOrFallbackPrefersTheActivityThenThePackageThenThePanel() {
        // Like its callers, the panel takes the theme colour in the name slot.
        Screen.install("org.example.b", "org.example.b.Main", "B");

        // A resolvable activity is started as it is named.
        LauncherUtils.openAppOrFallback(context, Launcher.themeColor, "a.Main##org.example.a|org.example.b.Main##org.example.b");
        // The first candidate's package is not installed, so the second, named activity is
        // started.
        assertEquals(new ComponentName("org.example.b", "org.example.b.Main"), Screen.started().getComponent());

        // An unknown activity of an installed package falls back to the package's launch intent.
        LauncherUtils.openAppOrFallback(context, Launcher.themeColor, "org.example.b.Gone##org.example.b");
        Intent launch = Screen.started();
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
        assertEquals("org.example.b", launch.getComponent().getPackageName());
        LauncherUtils.openAppOrFallback(context, Launcher.themeColor, "org.example.b");
        assertEquals("org.example.b", Screen.started().getComponent().getPackageName());
        LauncherUtils.openAppOrFallback(context, Launcher.themeColor, "org.example.x|org.example.b");
        assertEquals("org.example.b", Screen.started().getComponent().getPackageName());
        // None of the cases with an installed candidate showed the not-found panel.
        assertEquals(View.GONE, SharedState.msgLayout.getVisibility());

        // Nothing installed: single spec, plain package and list all show the not-found panel.
        for (String specs : new String[] { "x.Main##org.example.x", "org.example.x", "x.Main##org.example.x|y.Main##org.example.y" }) {
            // Hidden before each case so each VISIBLE result comes from that case alone.
            SharedState.msgLayout.setVisibility(View.GONE);
            LauncherUtils.openAppOrFallback(context, Launcher.themeColor, specs);
            assertNull(Screen.started());
            assertEquals(View.VISIBLE, SharedState.msgLayout.getVisibility());
            Screen.text(Screen.overlay(), "Application not found");
        }
    }

    @Test
    public void everyTileCategoryNamesADrawable() {
        // The category map holds 13 distinct drawable names; a value shared by two categories
        // would lower the count.
        assertEquals(13, new HashSet<>(Launcher.categoryMap.values()).size());
        for (String name : Launcher.categoryMap.values()) {
            // getIdentifier returns 0 for a name with no resource, and the name is the failure
            // message, so a missing drawable is named.
            assertTrue(name, context.getResources().getIdentifier(name, "drawable", context.getPackageName()) != 0);
        }
    }

    @Test
    public void formatFileSizeUsesPowersOf1024() {
        assertEquals("0", LauncherUtils.formatFileSize(0));
        // Zero and negative sizes give a bare 0 with no unit.
        assertEquals("0", LauncherUtils.formatFileSize(-5));
        assertEquals("512 B", LauncherUtils.formatFileSize(512));
        // 1536 is 1.5 × 1024, hence 1.5 KB.
        assertEquals("1.5 KB", LauncherUtils.formatFileSize(1536));
        // 5,000,000 / 1,048,576 ≈ 4.77, shown with one decimal as 4.8 MB; whole values such as 3
        // GB show no decimal.
        assertEquals("4.8 MB", LauncherUtils.formatFileSize(5_000_000));
        assertEquals("3 GB", LauncherUtils.formatFileSize(3L << 30));
        assertEquals("2 TB", LauncherUtils.formatFileSize(2L << 40));
    }

    @Test
    public void tileDatabaseUpdatesOneTileAndReloadsIt() {
        TileDatabase db = new TileDatabase(context);
        db.open();
        db.updateTile(5, "Files", "org.example.files");
        // There is no tile 99, so this update is expected to change nothing, and the count stays
        // 11.
        db.updateTile(99, "Nothing", "org.example.none");
        db.close();

        db.open();
        List<TileInfo> tiles = db.getAllTiles();
        db.close();
        assertEquals(11, tiles.size());
        assertEquals(5, tiles.get(4).getTileNo());
        assertEquals("Files", tiles.get(4).getAppName());
        assertEquals("org.example.files", tiles.get(4).getPackageName());
        // The database change does not reach the in-memory Launcher.tileList, which still holds
        // Settings for tile 5.
        assertEquals("Settings", Launcher.tileList.get(4).getAppName());
        // Tile 9 keeps its default, Maps.
        assertEquals("Maps", tiles.get(8).getAppName());
    }
}
