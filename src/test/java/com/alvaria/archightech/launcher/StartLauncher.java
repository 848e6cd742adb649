/*
 * Starts the local weather service and points SharedState.weatherServiceUrl at it before Launcher
 * is built. It then lays out the home screen at the display size from the qualifiers, draws it
 * into a bitmap and writes that bitmap as a PNG.
 */
package com.alvaria.archightech.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import weatherservice.WeatherService;

/**
 * The README's start command: Launcher started in Robolectric as a phone starts its home screen,
 * with the weather service stand-in on loopback; saves a picture of the screen it shows and prints
 * its path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
public class StartLauncher {

    @Test
    public void start() throws Exception {
        WeatherService weather = WeatherService.start();
        // The URL is set before startHome, so it is already in place when Launcher starts.
        SharedState.weatherServiceUrl = weather.url();
        Launcher launcher = Screen.startHome().get();
        View root = launcher.getWindow().getDecorView();
        // The dp sizes from the qualifiers are scaled by xxhdpi's factor of 3; for example, 411dp
        // wide gives 1233 pixels.
        int width = launcher.getResources().getDisplayMetrics().widthPixels;
        int height = launcher.getResources().getDisplayMetrics().heightPixels;
        // Measuring and laying out at exactly the display size makes the drawing cover the whole
        // screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The system property "screen" overrides the output path; the relative default resolves
        // against the working directory.
        File file = new File(System.getProperty("screen", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file);
        weather.stop();
    }
}
