/*
 * Builds the launcher's desktop page in code, without inflating XML. onCreateView sizes everything
 * from Launcher.screenWidth and Launcher.contentHeight and places the settings and menu corner
 * buttons on a plain RelativeLayout. It then stacks a full-size DecorativeClockView on top and
 * places the search button, four app tiles, the battery button and one further tile inside it with
 * setX/setY offsets. Each static factory wraps an ImageView in a themed custom view and attaches a
 * listener from this package, so a tap opens search, the power usage screen or the settings panel,
 * or returns the pager to page 0.
 */
package com.alvaria.archightech.launcher.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.alvaria.archightech.launcher.Launcher;
import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.R;
import com.alvaria.archightech.launcher.customviews.CircleBorderView;
import com.alvaria.archightech.launcher.customviews.ColorBlobView;
import com.alvaria.archightech.launcher.customviews.DecorativeClockView;
import com.alvaria.archightech.launcher.customviews.ProgressRingView;

public class DesktopFragment extends Fragment {
    DecorativeClockView clockLayout;

    /**
     * Returns a ProgressRingView in the current theme color that holds the battery icon at the
     * given size and position; a tap runs PowerUsageListener.
     */
    public static RelativeLayout createBatteryButton(Context context, int width, int height, int x, int y) {
        RelativeLayout btnLayout = new ProgressRingView(context, Launcher.themeColor);
        btnLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        btnLayout.setBackgroundColor(Color.TRANSPARENT);
        btnLayout.setX(x);
        btnLayout.setY(y);
        ImageView btnImg = new ImageView(context);
        btnImg.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        btnImg.setImageResource(R.drawable.battery);
        // Left padding of screenWidth/10 and bottom padding of screenWidth/7 push the icon right
        // and up inside the ring, for example 108 and 154 px on a 1080 px wide screen.
        btnImg.setPadding(Launcher.screenWidth/10,0,0,Launcher.screenWidth/7);
        btnLayout.addView(btnImg);
        btnLayout.setOnClickListener(new PowerUsageListener(context));
        return btnLayout;
    }

    /**
     * Search button on a ColorBlobView; the icon resource comes from the caller and a tap runs
     * GoogleSearchListener. Width and height are set separately, unlike the square corner buttons
     * below.
     */
    private static RelativeLayout createSearchButton(Context context, int width, int height, int x, int y, int icon) {
        RelativeLayout btnLayout = new ColorBlobView(context, Launcher.themeColor);
        btnLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        btnLayout.setBackgroundColor(Color.TRANSPARENT);
        btnLayout.setX(x);
        btnLayout.setY(y);
        ImageView btnImg = new ImageView(context);
        btnImg.setPadding(Launcher.screenWidth/20,Launcher.screenWidth/50,Launcher.screenWidth/60,Launcher.screenWidth/50);
        btnImg.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        btnImg.setImageResource(icon);
        btnLayout.addView(btnImg);
        btnLayout.setOnClickListener(new GoogleSearchListener(context));
        return btnLayout;
    }

    /**
     * Square CircleBorderView button whose tap returns the pager to its first page.
     */
    private static RelativeLayout createMobileMenuButton(Context context, int width, int x, int y, int icon) {
        RelativeLayout btnLayout = new CircleBorderView(context, Launcher.themeColor);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(width, width);
        btnLayout.setLayoutParams(layoutParam);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btnLayout.setBackgroundColor(Color.TRANSPARENT);
        // Bottom alignment decides where layout puts the view, and setX and setY run before
        // layout, when left and top are still 0, so they act as offsets from that spot: with width
        // 360 the button moves 120 px left and 120 px below the bottom edge, leaving part of the
        // circle off screen.
        btnLayout.setX(-width/3);
        btnLayout.setY(width/3);
        ImageView btnImg = new ImageView(context);
        btnImg.setPadding(Launcher.screenWidth/8,Launcher.screenWidth/8,Launcher.screenWidth/8,Launcher.screenWidth/8);
        btnImg.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        btnImg.setImageResource(icon);
        btnLayout.addView(btnImg);
        btnLayout.setOnClickListener(new ReturnToFirstPageListener());
        return btnLayout;
    }


    /**
     * Built the same way as the menu button, but placed at the given x and y, and it opens the
     * settings panel through ShowPanelListener.
     */
    private static RelativeLayout createSettingsButton(Context context, int width, int x, int y, int icon) {
        RelativeLayout btnLayout = new CircleBorderView(context, Launcher.themeColor);
        btnLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        btnLayout.setBackgroundColor(Color.TRANSPARENT);
        btnLayout.setX(x);
        btnLayout.setY(y);
        ImageView btnImg = new ImageView(context);
        btnImg.setPadding(Launcher.screenWidth/8,Launcher.screenWidth/8,Launcher.screenWidth/8,Launcher.screenWidth/8);
        btnImg.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        btnImg.setImageResource(icon);
        btnLayout.addView(btnImg);
        btnLayout.setOnClickListener(new ShowPanelListener());
        return btnLayout;
    }



    /**
     * Ignores the inflater and container and returns a new view tree on each call;
     * Launcher.screenWidth, contentHeight, appContext and tileList must already be set, and
     * tileList needs at least four entries.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int w = Launcher.screenWidth;
        int h = Launcher.contentHeight;
        Context context = Launcher.appContext;
        // Worked example for a 1080 x 1920 content area, with integer division: gap 21,
        // smallTileWidth 180, margin 6, smallTileHeight 320, heightMargin 10, baseY 1097 - 76 =
        // 1021, baseX 1110 and screenX 1080 + 53 = 1133.
        int gap = w / 50;
        int smallTileWidth = w /6;
        int margin = smallTileWidth/30;
        int smallTileHeight = h/6;
        int heightMargin = smallTileHeight/30;
        int baseY = h*4/7-h/25;
        // baseX and screenX start past the right edge of the screen, so the positions built from
        // them subtract large amounts to land back on screen.
        int baseX = w +smallTileWidth/6;
        int screenX = w + smallTileHeight/6;

        RelativeLayout desktopLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams desktopLayoutParams = new RelativeLayout.LayoutParams(w, h);
        desktopLayout.setLayoutParams(desktopLayoutParams);
        desktopLayout.setBackgroundColor(Color.TRANSPARENT);

        // The settings button is w/3 square and set to -w/10 on both axes, so it hangs over the
        // top-left corner (360 px square at -108, -108 for a 1080 px width).
        desktopLayout.addView(createSettingsButton(context, w / 3, -w /10, -w /10, R.drawable.com_android_settings));
        // The menu button ends up at the bottom-left; its final place comes from the bottom rule
        // and the width inside createMobileMenuButton.
        desktopLayout.addView(createMobileMenuButton(context, w / 3, -w /10, h  - w /3 + w /10, R.drawable.mobile_menu));


        // The clock view is built from getContext(), not from the application context used for the
        // other views.
        clockLayout = new DecorativeClockView(getContext(), Launcher.themeColor);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(w, h);
        clockLayout.setLayoutParams(layoutParam);
        // CENTER_IN_PARENT with a size of w by h makes the clock view cover the whole desktop, so
        // the offsets of the views added to it below match the desktop's own coordinates.
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        clockLayout.setBackgroundColor(Color.TRANSPARENT);
        desktopLayout.addView(clockLayout);



        // For a 1080 px width the search button is 216 x 135 at x 810, y 10.
        clockLayout.addView(createSearchButton(context, w/5,  w/8, w-w/4, gap/2, R.drawable.search));
        // The four small tiles take tileList entries 0 to 3 in order, each w/7 square (154 px at a
        // 1080 px width).
        clockLayout.addView(LauncherUtils.createSmallIconTile(context, w/7, w/2-gap*2, h/14, Launcher.tileList.get(0)));
        clockLayout.addView(LauncherUtils.createSmallIconTile(context, w/7, w/3, gap+h/5, Launcher.tileList.get(1)));
        clockLayout.addView(LauncherUtils.createSmallIconTile(context, w/7, gap*3/2+w/4, gap*5+h/2, Launcher.tileList.get(2)));
        clockLayout.addView(LauncherUtils.createSmallIconTile(context, w/7, w/3, gap+h-h/4, Launcher.tileList.get(3)));

        // With the example values the battery button is 270 x 320 at x 1110 - 990 - 30 = 90 and y
        // 1021 - 480 + 65 = 606.
        clockLayout.addView(createBatteryButton(context,w/4,h/6,baseX-smallTileWidth*11/2-margin*5,baseY-smallTileHeight*3/2+heightMargin*13/2));
        // With the example values this layout is 360 x 213 at x 1133 - 450 + 21 = 704 and y 1021 +
        // 480 + 100 = 1601, and it takes tileList entry 3.
        clockLayout.addView(LauncherUtils.createPositionedLayout(context, w/3, h/9, screenX-w/6*5/2+gap, baseY+smallTileHeight*3/2+heightMargin*10, Launcher.tileList.get(3)));

        return desktopLayout;
    }

}
