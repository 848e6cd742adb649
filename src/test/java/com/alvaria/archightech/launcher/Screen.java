/*
 * Drives Launcher under Robolectric for the other tests. startHome builds the activity from a home
 * intent and drains the main looper, startAccepted also clicks "Continue", and install registers a
 * launchable app with the shadow package manager. The finders walk the view tree depth-first from
 * a root, checking a view before its children, so text returns the earliest match in that order.
 * click and tap idle the looper after clicking, so work the click posted has run before a test
 * asserts. page and overlay read the static Launcher.mainActivity and SharedState.msgLayout, so
 * they need a Launcher already running.
 */
package com.alvaria.archightech.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/** Test helper: starts Launcher as a phone starts its home screen and finds views on it. */
public final class Screen {

    /**
     * All members are static; the class is never instantiated.
     */
    private Screen() {
    }

    public static ActivityController<Launcher> startHome() {
        // Background tasks run in place, so their results are posted before the next idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // setup runs create, start, postCreate, resume and visible in turn, and the idle that
        // follows runs whatever those callbacks posted to the main looper.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class, home).setup();
        idle();
        return controller;
    }

    /** Starts Launcher with the terms already accepted. */
    public static ActivityController<Launcher> startAccepted() {
        ActivityController<Launcher> controller = startHome();
        // text throws AssertionError when no view shows "Continue", so startAccepted fails fast if
        // the terms screen is not on the first screen.
        click(text(controller.get().getWindow().getDecorView(), "Continue"));
        return controller;
    }

    /** Installs an app whose activity is launchable from the home screen. */
    public static void install(String packageName, String activityName, String label) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // Creates an empty file so that sourceDir names a path that exists. createNewFile returns
        // false without error if the file is already there, so installing the same package twice
        // reuses it.
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), packageName + ".apk");
        try {
            apk.createNewFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        info.applicationInfo.sourceDir = apk.getPath();
        pm.installPackage(info);
        ComponentName component = new ComponentName(packageName, activityName);
        ActivityInfo activity = pm.addActivityIfNotPresent(component);
        // The label is set on both the application and the activity, so code reading either one
        // sees the same name.
        activity.nonLocalizedLabel = label;
        // MAIN with LAUNCHER and DEFAULT makes the activity match queries for launchable
        // activities, the kind a home screen lists.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(component, filter);
    }

    /** The next activity that the app started. */
    public static Intent started() {
        // getNextStartedActivity takes intents off a queue. Each call returns the next one and
        // null once none are left, so no intent is seen twice.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** All views under root of the given class. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root is added before its children, so results are in pre-order and the root comes
        // first when it matches.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(all(group.getChildAt(i), type));
            }
        }
        return found;
    }

    /** The view of the given page of the Launcher now running. */
    public static View page(Class<? extends Fragment> type) {
        // Reads whichever Launcher instance is current, since a recreated Launcher replaces
        // mainActivity. Only fragments held by that activity's own manager are searched.
        for (Fragment fragment : ((Launcher) Launcher.mainActivity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    public static void idle() {
        // idle runs only tasks due now; work posted with a delay needs idleFor to advance the
        // clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Taps the text's nearest view, itself or an ancestor, that takes clicks. */
    public static void tap(View root, String text) {
        View view = text(root, text);
        // Climbs from the matching text view to the first ancestor with a click listener, so a
        // label inside a clickable row taps the row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** The visible-or-not views under root whose text is exactly the given one. */
    public static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    public static TextView text(View root, String text) {
        // When several views show the text, the first in pre-order wins.
        List<TextView> found = texts(root, text);
        if (found.isEmpty()) {
            throw new AssertionError("no view shows " + text);
        }
        return found.get(0);
    }

    public static View overlay() {
        // The overlay is msgLayout's first child, the content currently shown inside it.
        return ((ViewGroup) SharedState.msgLayout).getChildAt(0);
    }

    private static void collect(View view, String text, List<TextView> found) {
        // The comparison is exact and case-sensitive. TextView subclasses such as Button and
        // EditText are matched too.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), text, found);
            }
        }
    }
}
