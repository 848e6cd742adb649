/*
 * Robolectric tests of edge rules behind the app lists: grouping of labels that start with a digit
 * or are empty, drags past either end of the side index, an app whose apk file is missing, and the
 * prefix filter of the bind-app picker. The apps list is read through AppsPageTest.rows().
 */
package com.alvaria.archightech.launcher;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvaria.archightech.launcher.allapps.AppInfo;
import com.alvaria.archightech.launcher.bindappactivity.BindAppActivity;
import com.alvaria.archightech.launcher.ui.AppsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsRulesTest {

    @Test
    public void populateAppsGroupsDigitsUnderHashAndEmptyLabelsUnderDot() {
        Screen.install("org.example.nine", "org.example.nine.Main", "9Lives");
        Screen.install("org.example.seven", "org.example.seven.Main", "7Zip");
        Screen.install("org.example.blank", "org.example.blank.Main", "");
        Screen.install("org.example.zeta", "org.example.zeta.Main", "Zeta");
        Screen.startAccepted();
        // The empty label's [.] section comes first, then [#] with both digit labels in text
        // order, 7Zip before 9Lives, then the letter sections.
        assertEquals(List.of("[.]", "", "[#]", "7Zip", "9Lives", "[L]", "Launcher", "[Z]", "Zeta"), AppsPageTest.rows());
    }

    @Test
    public void dragsPastTheEndsOfTheIndexChangeNothing() {
        for (String label : new String[] { "Alpha", "Beta", "Gamma" }) {
            Screen.install("org.example." + label, "org.example." + label + ".Main", label);
        }
        Screen.startAccepted();
        Launcher.pager.setCurrentItem(0, false);
        Screen.idle();
        View root = AppsFragment.alphabetIndexLayout.getRootView();
        View index = ((View) AppsFragment.appList.getParent()).findViewById(R.id.sideIndex);
        int[] at = new int[2];
        index.getLocationInWindow(at);
        float x = at[0] + index.getWidth() / 2f;
        float top = at[1] + 1;
        // One pixel inside the index's top and bottom edges, so the touches hit its first and last
        // bands.
        float bottom = at[1] + index.getHeight() - 1;
        TextView letter = (TextView) AppsFragment.alphabetIndexLayout.getChildAt(0);

        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
        // At the bottom edge the letter is L, the last section in this list, not Z.
        assertEquals("L", letter.getText().toString());
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, bottom + 400, 0));
        // Dragging 400 pixels below the index keeps the last letter instead of clearing it or
        // going out of range.
        assertEquals("L", letter.getText().toString());
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, bottom + 400, 0));

        t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, top, 0));
        assertEquals("A", letter.getText().toString());
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, top - 400, 0));
        // The same holds 400 pixels above the top: the first letter stays.
        assertEquals("A", letter.getText().toString());
    }

    @Test
    public void anAppWhoseApkIsGoneIsListedUnderItsPackageName() {
        Screen.install("org.example.gone", "org.example.gone.Main", "Gone");
        // Removing the apk file named after the package is expected to leave the label unreadable
        // while the app stays installed.
        new File(RuntimeEnvironment.getApplication().getCacheDir(), "org.example.gone.apk").delete();
        List<String> labels = new ArrayList<>();
        for (AppInfo app : LauncherUtils.loadInstalledApps(RuntimeEnvironment.getApplication())) {
            labels.add(app.getLabel());
        }
        // Launcher precedes org.example.gone whether or not case is ignored, since 'l' sorts
        // before 'o'.
        assertEquals(List.of("Launcher", "org.example.gone"), labels);
    }

    @Test
    public void bindAppFilterMatchesLabelPrefixesIgnoringCase() {
        Screen.install("org.example.camera", "org.example.camera.Main", "Camera");
        Screen.install("org.example.gcamera", "org.example.gcamera.Main", "Google Camera");
        Screen.startAccepted();
        BindAppActivity bind = Robolectric.buildActivity(BindAppActivity.class).setup().get();
        Screen.idle();
        ListView list = bind.findViewById(R.id.bindAppsListView);
        Filter filter = ((android.widget.Filterable) list.getAdapter()).getFilter();
        filter.filter("CAM");
        Screen.idle();
        // CAM matches Camera only: Google Camera contains the text but not at its start, so this
        // filter, unlike the apps page search, takes prefixes.
        assertEquals(1, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(0, null, list).findViewById(R.id.app_name_tv);
        assertEquals("Camera", name.getText().toString());
        filter.filter("");
        Screen.idle();
        // An empty filter brings back all three: Camera, Google Camera and the launcher.
        assertEquals(3, list.getAdapter().getCount());
    }
}
