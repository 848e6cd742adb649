/*
 * Checks ProgressRingView inside a started Launcher. The first test sets the battery level with a
 * sticky ACTION_BATTERY_CHANGED broadcast and reads pixel alpha to see the charge arc grow. The
 * second checks that destroying Launcher removes the ring's static refresh callback and clears its
 * static context.
 */
package com.alvaria.archightech.launcher.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import com.alvaria.archightech.launcher.Launcher;
import com.alvaria.archightech.launcher.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BatteryRingTest {

    /**
     * The broadcast is sticky, so a receiver registered afterwards still gets the latest level,
     * and a scale of 100 makes the level a percentage.
     */
    private static void battery(int percent) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, percent).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /**
     * The bitmap's 200 by 100 size matches the bounds the ring is laid out in.
     */
    private static Bitmap draw(View ring) {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A 200x100 ring: the charge arc (radius 36 round the centre, from -10 degrees clockwise)
     * reaches 150 degrees, at (69, 68), above 57 percent; the outer arc (radius 47) passes 100
     * degrees at (91, 96).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ringRedrawsANewBatteryLevelInsideItsBounds() {
        battery(10);
        ActivityController<Launcher> controller = Screen.startAccepted();
        ProgressRingView ring = new ProgressRingView(controller.get(), Launcher.themeColor);
        ring.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        ring.layout(0, 0, 200, 100);

        Bitmap low = draw(ring);
        // The unsigned shift extracts alpha as 0 to 255. For 0xFF123456, >>> 24 gives 255, where
        // >> would give -1.
        assertEquals(0xFF, low.getPixel(91, 96) >>> 24);
        // At 10 percent, the charge arc does not reach (69, 68), so that pixel is not fully
        // opaque.
        assertTrue(low.getPixel(69, 68) >>> 24 < 0xFF);

        battery(90);
        // Advancing the clock by five seconds lets the ring's periodic refresh run and pick up the
        // new 90 percent level.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0xFF, draw(ring).getPixel(69, 68) >>> 24);
    }

    @Test
    public void closingLauncherStopsTheRingsRefreshLoop() {
        ActivityController<Launcher> controller = Screen.startAccepted();
        // The handler and runnable are static; starting Launcher is expected to have posted the
        // refresh callback.
        assertTrue(ProgressRingView.handler.hasCallbacks(ProgressRingView.runnable));
        controller.pause().stop().destroy();
        assertFalse(ProgressRingView.handler.hasCallbacks(ProgressRingView.runnable));
        // After destroy, the static context is expected to be cleared as well as the callback
        // removed.
        assertNull(ProgressRingView.appContext);
    }
}
