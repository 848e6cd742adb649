/*
 * Builds a full-screen, scrolling picker with fifteen numbered wallpaper previews in a two-column
 * grid, under a title band in the running theme color. onCreate first fills the static fields with
 * the screen size, a padding taken from the width, the preferences store and the theme color. Only
 * then does it call buildPage, because buildPage and every row method read those statics instead
 * of taking parameters. buildPage adds the title and then calls one method per grid row, and each
 * row is moved into its slot with setY inside a fixed-height container held by a ScrollView. Every
 * cell gets its own click listener, built with this activity.
 */
package com.alvaria.archightech.launcher.otheractivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.R;
import com.alvaria.archightech.launcher.SharedState;
import com.alvaria.archightech.launcher.customviews.WallPaperView;

/**
 * Layout inputs are kept in static fields rather than instance fields. Each onCreate overwrites
 * all of them except typeface, so they hold the values of the most recently created instance.
 */
public class BackGroundWallpaper extends Activity {
    /**
     * Set to the current instance in onCreate and passed to
     * LauncherUtils.setTransparentNavigationBar once the content view is in place.
     */
    public static Activity activity;
    /**
     * Private preferences file named after the package. onCreate reads it once, to get the theme
     * color.
     */
    static SharedPreferences prefs;
    /**
     * The activity itself, used as the Context for every view that buildPage and the row methods
     * create, so it must be assigned before they run.
     */
    static Context appContext;
    /**
     * Display height in pixels, read in onCreate. Every row and cell is screenHeight / 2 tall, and
     * each row's vertical offset is a multiple of screenHeight / 2.
     */
    public static int screenHeight;
    /**
     * Display width in pixels. It sets each cell's width (half of it), the padding (one thirtieth)
     * and the first row's offset (one sixth), which leaves room for the title.
     */
    public static int screenWidth;
    /**
     * A hex color without the leading '#'. buildPage adds the '#' before parsing it.
     */
    public static String themeColor;

    /**
     * Passed to LauncherUtils.applyTypeface for the title and for every label. This class reads it
     * but never assigns it.
     */
    public static Typeface typeface;
    /**
     * One thirtieth of the screen width, e.g. 36 px on a 1080 px wide screen. It is used for the
     * title padding, the label height (padding * 4) and the preview inset.
     */
    public static int padding;

    // Builds a scrollable page with a title and a two-column grid of wallpaper previews
    private RelativeLayout buildPage()
    {
        // The root is sized exactly to the screen, so the ScrollView inside it has a bounded area
        // to scroll its much taller content through.
        RelativeLayout page = new RelativeLayout(appContext);
        page.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
        page.setBackgroundColor(Color.WHITE);

        ScrollView l_scrollview = new ScrollView(appContext);
        l_scrollview.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        page.addView(l_scrollview);

        RelativeLayout l_container = new RelativeLayout(appContext);
        // Fixed height of four screens plus a fifth of a screen. On a 1080 x 1920 display this is
        // 7680 + 384 = 8064 px, and the last row ends at 6900 + 960 = 7860 px, leaving 204 px of
        // empty space below it.
        l_container.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight * 4 + screenHeight / 5));
        l_scrollview.addView(l_container);

        TextView l_title = new TextView(appContext);
        RelativeLayout.LayoutParams l_titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        l_titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        l_title.setLayoutParams(l_titleParams);
        l_title.setText(appContext.getResources().getString(R.string.setWallpaper));
        l_title.setTextColor(Color.BLACK);
        // The view already spans the full width through MATCH_PARENT, so this gravity is what
        // actually centers the text. The CENTER_HORIZONTAL rule alone would not.
        l_title.setGravity(Gravity.CENTER);
        l_title.setPadding(padding, padding, padding, padding);
        // The title is added with no vertical rule, so it sits at the top of the container. The
        // grid rows start below it at y = screenWidth / 6.
        l_container.addView(l_title);
        // The stored color lacks the '#', so it is prepended here. If the stored value is not a
        // valid color string, Color.parseColor throws IllegalArgumentException and the page is
        // never built.
        l_title.setBackgroundColor(Color.parseColor("#" + themeColor));
        LauncherUtils.applyTypeface(l_title, SharedState.largeSize, typeface, Typeface.BOLD);

        // Each call adds one row to the container. The order of the calls only affects drawing
        // order, because every row places itself with setY rather than with relative rules.
        addRow1And2(l_container);
        addRow3And4(l_container);
        addRow5And6(l_container);
        addRow7And8(l_container);
        addRow9And10(l_container);
        addRow11And12(l_container);
        addRow13And14(l_container);
        addRow15(l_container);

        return page;
    }

    /**
     * Sixth grid row, at y = screenHeight * 5 / 2 + screenWidth / 6, which is 4800 + 180 = 4980 px
     * on a 1080 x 1920 screen. Like every row it is one screen wide and half a screen tall, so
     * consecutive rows meet with no gap or overlap.
     */
    private void addRow11And12(RelativeLayout container) {
        LinearLayout row11 = new LinearLayout(appContext);
        row11.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        row11.setX(0);
        row11.setY(screenHeight * 5 / 2 + screenWidth / 6);
        row11.setOrientation(LinearLayout.HORIZONTAL);
        row11.setBackgroundColor(Color.TRANSPARENT);
        row11.setGravity(Gravity.CENTER);
        container.addView(row11);

        LinearLayout item11 = new LinearLayout(appContext);
        // Each cell is half the row width and the full row height. The same params object is later
        // given to item12, so both cells share it, and changing it would resize both.
        RelativeLayout.LayoutParams item11Params = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        item11.setLayoutParams(item11Params);
        item11.setGravity(Gravity.CENTER);
        item11.setBackgroundColor(Color.TRANSPARENT);
        item11.setOrientation(LinearLayout.VERTICAL);
        row11.addView(item11);
        // The listener is attached to the whole vertical cell, label and preview together. Each
        // cell gets a separate listener class, constructed with this activity.
        item11.setOnClickListener(new WallpaperSelect11Listener(this));
        TextView itemText11 = new TextView(appContext);
        // The label is padding * 4 tall. Added to the preview height of screenHeight / 2 - padding
        // * 4, it fills the cell exactly: 144 + 816 = 960 px on a 1080 x 1920 screen.
        RelativeLayout.LayoutParams itemText1Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding * 4);
        itemText11.setLayoutParams(itemText1Params);
        // The label text is the localized wallpaper string plus the cell's number. The same number
        // is passed to the WallPaperView below, so the label and the preview stay paired.
        itemText11.setText(appContext.getResources().getString(R.string.wallpaper) + " 11");
        LauncherUtils.applyTypeface(itemText11, SharedState.smallSize, typeface, Typeface.NORMAL);
        itemText11.setPadding(10, 5, 10, 5);
        itemText11.setGravity(Gravity.CENTER);
        itemText11.setTextColor(Color.BLACK);
        item11.addView(itemText11);
        // Preview view created with index 11. The black background shows behind whatever the view
        // draws.
        RelativeLayout in11 = new WallPaperView(appContext, 11);
        // The preview is inset by padding on each side of the cell width, e.g. 540 - 72 = 468 px
        // on a 1080 px screen. The cell's CENTER gravity splits the leftover 72 px evenly, 36 px
        // per side. This object is reused for item12's preview.
        RelativeLayout.LayoutParams previewParams = new RelativeLayout.LayoutParams(screenWidth / 2 - padding * 2, screenHeight / 2 - padding * 4);
        in11.setLayoutParams(previewParams);
        in11.setBackgroundColor(Color.BLACK);
        item11.addView(in11);

        LinearLayout item12 = new LinearLayout(appContext);
        item12.setLayoutParams(item11Params);
        item12.setGravity(Gravity.CENTER);
        item12.setBackgroundColor(Color.TRANSPARENT);
        item12.setOrientation(LinearLayout.VERTICAL);
        row11.addView(item12);
        // The right-hand cell repeats the left one with the next number and its own listener. Only
        // the number and the listener class differ.
        item12.setOnClickListener(new WallpaperSelect12Listener(this));
        TextView itemText12 = new TextView(appContext);
        itemText12.setLayoutParams(itemText1Params);
        itemText12.setText(appContext.getResources().getString(R.string.wallpaper) + " 12");
        LauncherUtils.applyTypeface(itemText12, SharedState.smallSize, typeface, Typeface.NORMAL);
        itemText12.setPadding(10, 5, 10, 5);
        itemText12.setGravity(Gravity.CENTER);
        itemText12.setTextColor(Color.BLACK);
        item12.addView(itemText12);
        RelativeLayout in12 = new WallPaperView(appContext, 12);
        in12.setLayoutParams(previewParams);
        in12.setBackgroundColor(Color.BLACK);
        item12.addView(in12);
    }

    /**
     * Seventh grid row, at y = screenHeight * 3 + screenWidth / 6, which is 5760 + 180 = 5940 px
     * on a 1080 x 1920 screen. Its two cells are built the same way as in the other two-cell rows.
     */
    private void addRow13And14(RelativeLayout container) {
        LinearLayout row13 = new LinearLayout(appContext);
        row13.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        row13.setX(0);
        row13.setY(screenHeight * 3 + screenWidth / 6);
        row13.setOrientation(LinearLayout.HORIZONTAL);
        row13.setBackgroundColor(Color.TRANSPARENT);
        row13.setGravity(Gravity.CENTER);
        container.addView(row13);

        LinearLayout item13 = new LinearLayout(appContext);
        // Shared by item13 and item14, just as the label and preview params below are shared by
        // both cells of this row.
        RelativeLayout.LayoutParams item13Params = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        item13.setLayoutParams(item13Params);
        item13.setGravity(Gravity.CENTER);
        item13.setBackgroundColor(Color.TRANSPARENT);
        item13.setOrientation(LinearLayout.VERTICAL);
        row13.addView(item13);
        item13.setOnClickListener(new WallpaperSelect13Listener(this));
        TextView itemText13 = new TextView(appContext);
        RelativeLayout.LayoutParams itemText13Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding * 4);
        itemText13.setLayoutParams(itemText13Params);
        itemText13.setText(appContext.getResources().getString(R.string.wallpaper) + " 13");
        LauncherUtils.applyTypeface(itemText13, SharedState.smallSize, typeface, Typeface.NORMAL);
        itemText13.setPadding(10, 5, 10, 5);
        itemText13.setGravity(Gravity.CENTER);
        itemText13.setTextColor(Color.BLACK);
        item13.addView(itemText13);
        RelativeLayout in13 = new WallPaperView(appContext, 13);
        RelativeLayout.LayoutParams previewParams = new RelativeLayout.LayoutParams(screenWidth / 2 - padding * 2, screenHeight / 2 - padding * 4);
        in13.setLayoutParams(previewParams);
        in13.setBackgroundColor(Color.BLACK);
        item13.addView(in13);

        LinearLayout item14 = new LinearLayout(appContext);
        item14.setLayoutParams(item13Params);
        item14.setGravity(Gravity.CENTER);
        item14.setBackgroundColor(Color.TRANSPARENT);
        item14.setOrientation(LinearLayout.VERTICAL);
        row13.addView(item14);
        item14.setOnClickListener(new WallpaperSelect14Listener(this));
        TextView itemText14 = new TextView(appContext);
        itemText14.setLayoutParams(itemText13Params);
        itemText14.setText(appContext.getResources().getString(R.string.wallpaper) + " 14");
        LauncherUtils.applyTypeface(itemText14, SharedState.smallSize, typeface, Typeface.NORMAL);
        itemText14.setPadding(10, 5, 10, 5);
        itemText14.setGravity(Gravity.CENTER);
        itemText14.setTextColor(Color.BLACK);
        item14.addView(itemText14);
        RelativeLayout in14 = new WallPaperView(appContext, 14);
        in14.setLayoutParams(previewParams);
        in14.setBackgroundColor(Color.BLACK);
        item14.addView(in14);
    }

    /**
     * Eighth and last row, holding a single cell. At y = screenHeight * 7 / 2 + screenWidth / 6 it
     * spans 6900 to 7860 px on a 1080 x 1920 screen. The row's CENTER gravity puts the half-width
     * cell in the middle, from x 270 to 810.
     */
    private void addRow15(RelativeLayout container) {
        LinearLayout row15 = new LinearLayout(appContext);
        row15.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        row15.setX(0);
        row15.setY(screenHeight * 7 / 2 + screenWidth / 6);
        row15.setOrientation(LinearLayout.HORIZONTAL);
        row15.setGravity(Gravity.CENTER);
        container.addView(row15);

        LinearLayout item15 = new LinearLayout(appContext);
        RelativeLayout.LayoutParams item15Params = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        item15.setLayoutParams(item15Params);
        item15.setGravity(Gravity.CENTER);
        item15.setBackgroundColor(Color.TRANSPARENT);
        item15.setOrientation(LinearLayout.VERTICAL);
        row15.addView(item15);
        item15.setOnClickListener(new WallpaperSelect15Listener(this));
        TextView itemText15 = new TextView(appContext);
        // The label and preview here use LinearLayout.LayoutParams, the type of their LinearLayout
        // parent. The widths and heights are the same as in the other rows.
        LinearLayout.LayoutParams itemText15Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding * 4);
        itemText15.setLayoutParams(itemText15Params);
        itemText15.setText(appContext.getResources().getString(R.string.wallpaper) + " 15");
        LauncherUtils.applyTypeface(itemText15, SharedState.smallSize, typeface, Typeface.NORMAL);
        itemText15.setPadding(10, 5, 10, 5);
        itemText15.setGravity(Gravity.CENTER);
        itemText15.setTextColor(Color.BLACK);
        item15.addView(itemText15);
        RelativeLayout in15 = new WallPaperView(appContext, 15);
        // Same preview size as every other cell: half the width minus two paddings, and half the
        // height minus the label's padding * 4.
        LinearLayout.LayoutParams il15 = new LinearLayout.LayoutParams(screenWidth / 2 - padding * 2, screenHeight / 2 - padding * 4);
        in15.setLayoutParams(il15);
        in15.setBackgroundColor(Color.BLACK);
        item15.addView(in15);
    }

    /**
     * First grid row, at y = screenWidth / 6 (180 px on a 1080 px wide screen). This leaves the
     * band above it for the title, and each later row adds another screenHeight / 2.
     */
    private void addRow1And2(RelativeLayout container) {
        LinearLayout row1 = new LinearLayout(appContext);
        row1.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        row1.setX(0);
        // The row has no RelativeLayout rules, so its laid-out position is the container's
        // top-left corner. setX(0) and setY then move it through its translation, and every row
        // reaches its slot this way.
        row1.setY((screenWidth / 6));
        row1.setOrientation(LinearLayout.HORIZONTAL);
        row1.setBackgroundColor(Color.TRANSPARENT);
        row1.setGravity(Gravity.CENTER);
        container.addView(row1);

        LinearLayout item1 = new LinearLayout(appContext);
        RelativeLayout.LayoutParams item1Params = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        item1.setLayoutParams(item1Params);
        item1.setGravity(Gravity.CENTER);
        item1.setBackgroundColor(Color.TRANSPARENT);
        item1.setOrientation(LinearLayout.VERTICAL);
        row1.addView(item1);
        // Numbering runs from 1 to 15 across the rows, with odd numbers in the left cell and even
        // numbers in the right cell of each two-cell row.
        item1.setOnClickListener(new WallpaperSelect1Listener(this));
        TextView itemText1 = new TextView(appContext);
        RelativeLayout.LayoutParams itemText1Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding * 4);
        itemText1.setLayoutParams(itemText1Params);
        itemText1.setText(appContext.getResources().getString(R.string.wallpaper) + " 1");
        LauncherUtils.applyTypeface(itemText1, SharedState.smallSize, typeface, Typeface.NORMAL);
        itemText1.setPadding(10, 5, 10, 5);
        itemText1.setGravity(Gravity.CENTER);
        itemText1.setTextColor(Color.BLACK);
        item1.addView(itemText1);
        RelativeLayout in1 = new WallPaperView(appContext, 1);
        // Created once and set on both previews of this row, so both have the same size.
        RelativeLayout.LayoutParams previewParams = new RelativeLayout.LayoutParams(screenWidth / 2 - padding * 2, screenHeight / 2 - padding * 4);
        in1.setLayoutParams(previewParams);
        in1.setBackgroundColor(Color.BLACK);
        item1.addView(in1);

        LinearLayout item2 = new LinearLayout(appContext);
        item2.setLayoutParams(item1Params);
        item2.setGravity(Gravity.CENTER);
        item2.setBackgroundColor(Color.TRANSPARENT);
        item2.setOrientation(LinearLayout.VERTICAL);
        row1.addView(item2);
        item2.setOnClickListener(new WallpaperSelect2Listener(this));
        TextView itemText2 = new TextView(appContext);
        itemText2.setLayoutParams(itemText1Params);
        itemText2.setText(appContext.getResources().getString(R.string.wallpaper) + " 2");
        LauncherUtils.applyTypeface(itemText2, SharedState.smallSize, typeface, Typeface.NORMAL);
        itemText2.setPadding(10, 5, 10, 5);
        itemText2.setGravity(Gravity.CENTER);
        itemText2.setTextColor(Color.BLACK);
        item2.addView(itemText2);
        RelativeLayout in2 = new WallPaperView(appContext, 2);
        in2.setLayoutParams(previewParams);
        in2.setBackgroundColor(Color.BLACK);
        item2.addView(in2);
    }

    /**
     * Second grid row, holding cells 3 and 4 under the local name row2. It sits at screenWidth / 6
     * + screenHeight / 2, which is 180 + 960 = 1140 px on a 1080 x 1920 screen.
     */
    private void addRow3And4(RelativeLayout container) {
        LinearLayout row2 = new LinearLayout(appContext);
        row2.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        row2.setX(0);
        row2.setY((screenWidth / 6) + screenHeight / 2);
        row2.setOrientation(LinearLayout.HORIZONTAL);
        row2.setBackgroundColor(Color.TRANSPARENT);
        row2.setGravity(Gravity.CENTER);
        container.addView(row2);

        LinearLayout item3 = new LinearLayout(appContext);
        RelativeLayout.LayoutParams item3Params = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        item3.setLayoutParams(item3Params);
        item3.setGravity(Gravity.CENTER);
        item3.setBackgroundColor(Color.TRANSPARENT);
        item3.setOrientation(LinearLayout.VERTICAL);
        row2.addView(item3);
        item3.setOnClickListener(new WallpaperSelect3Listener(this));
        TextView itemText3 = new TextView(appContext);
        RelativeLayout.LayoutParams itemText3Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding * 4);
        itemText3.setLayoutParams(itemText3Params);
        itemText3.setText(appContext.getResources().getString(R.string.wallpaper) + " 3");
        LauncherUtils.applyTypeface(itemText3, SharedState.smallSize, typeface, Typeface.NORMAL);
        itemText3.setPadding(10, 5, 10, 5);
        itemText3.setGravity(Gravity.CENTER);
        itemText3.setTextColor(Color.BLACK);
        item3.addView(itemText3);
        RelativeLayout in3 = new WallPaperView(appContext, 3);
        // il3 is also given to item4's preview below, so both previews in this row share one
        // params object.
        RelativeLayout.LayoutParams il3 = new RelativeLayout.LayoutParams(screenWidth / 2 - padding * 2, screenHeight / 2 - padding * 4);
        in3.setLayoutParams(il3);
        in3.setBackgroundColor(Color.BLACK);
        item3.addView(in3);

        LinearLayout item4 = new LinearLayout(appContext);
        item4.setLayoutParams(item3Params);
        item4.setGravity(Gravity.CENTER);
        item4.setBackgroundColor(Color.TRANSPARENT);
        item4.setOrientation(LinearLayout.VERTICAL);
        row2.addView(item4);
        item4.setOnClickListener(new WallpaperSelect4Listener(this));
        TextView itemText4 = new TextView(appContext);
        itemText4.setLayoutParams(itemText3Params);
        itemText4.setText(appContext.getResources().getString(R.string.wallpaper) + " 4");
        LauncherUtils.applyTypeface(itemText4, SharedState.smallSize, typeface, Typeface.NORMAL);
        itemText4.setPadding(10, 5, 10, 5);
        itemText4.setGravity(Gravity.CENTER);
        itemText4.setTextColor(Color.BLACK);
        item4.addView(itemText4);
        RelativeLayout in4 = new WallPaperView(appContext, 4);
        in4.setLayoutParams(il3);
        in4.setBackgroundColor(Color.BLACK);
        item4.addView(in4);
    }

    /**
     * Third grid row, holding cells 5 and 6. It sits at screenWidth / 6 + screenHeight, which is
     * 180 + 1920 = 2100 px on a 1080 x 1920 screen.
     */
    private void addRow5And6(RelativeLayout container) {
        LinearLayout row3 = new LinearLayout(appContext);
        row3.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        row3.setX(0);
        row3.setY((screenWidth / 6) + screenHeight);
        row3.setOrientation(LinearLayout.HORIZONTAL);
        row3.setBackgroundColor(Color.TRANSPARENT);
        row3.setGravity(Gravity.CENTER);
        container.addView(row3);

        LinearLayout item5 = new LinearLayout(appContext);
        RelativeLayout.LayoutParams item5Params = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        item5.setLayoutParams(item5Params);
        item5.setGravity(Gravity.CENTER);
        item5.setBackgroundColor(Color.TRANSPARENT);
        item5.setOrientation(LinearLayout.VERTICAL);
        row3.addView(item5);
        item5.setOnClickListener(new WallpaperSelect5Listener(this));
        TextView itemText5 = new TextView(appContext);
        RelativeLayout.LayoutParams itemText5Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding * 4);
        itemText5.setLayoutParams(itemText5Params);
        itemText5.setText(appContext.getResources().getString(R.string.wallpaper) + " 5");
        LauncherUtils.applyTypeface(itemText5, SharedState.smallSize, typeface, Typeface.NORMAL);
        itemText5.setPadding(10, 5, 10, 5);
        itemText5.setGravity(Gravity.CENTER);
        itemText5.setTextColor(Color.BLACK);
        item5.addView(itemText5);
        RelativeLayout in5 = new WallPaperView(appContext, 5);
        // Reused by item6's preview, so it gives the same 468 x 816 px size on a 1080 x 1920
        // screen.
        RelativeLayout.LayoutParams il5 = new RelativeLayout.LayoutParams(screenWidth / 2 - padding * 2, screenHeight / 2 - padding * 4);
        in5.setLayoutParams(il5);
        in5.setBackgroundColor(Color.BLACK);
        item5.addView(in5);

        LinearLayout item6 = new LinearLayout(appContext);
        item6.setLayoutParams(item5Params);
        item6.setGravity(Gravity.CENTER);
        item6.setBackgroundColor(Color.TRANSPARENT);
        item6.setOrientation(LinearLayout.VERTICAL);
        row3.addView(item6);
        item6.setOnClickListener(new WallpaperSelect6Listener(this));
        TextView itemText6 = new TextView(appContext);
        itemText6.setLayoutParams(itemText5Params);
        itemText6.setText(appContext.getResources().getString(R.string.wallpaper) + " 6");
        LauncherUtils.applyTypeface(itemText6, SharedState.smallSize, typeface, Typeface.NORMAL);
        itemText6.setPadding(10, 5, 10, 5);
        itemText6.setGravity(Gravity.CENTER);
        itemText6.setTextColor(Color.BLACK);
        item6.addView(itemText6);
        RelativeLayout in6 = new WallPaperView(appContext, 6);
        in6.setLayoutParams(il5);
        in6.setBackgroundColor(Color.BLACK);
        item6.addView(in6);
    }

    /**
     * Fourth grid row, holding cells 7 and 8. It sits at screenWidth / 6 + 3 * screenHeight / 2,
     * which is 180 + 2880 = 3060 px on a 1080 x 1920 screen.
     */
    private void addRow7And8(RelativeLayout container) {
        LinearLayout row4 = new LinearLayout(appContext);
        row4.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        row4.setX(0);
        row4.setY((screenWidth / 6) + 3 * screenHeight / 2);
        row4.setOrientation(LinearLayout.HORIZONTAL);
        row4.setBackgroundColor(Color.TRANSPARENT);
        row4.setGravity(Gravity.CENTER);
        container.addView(row4);

        LinearLayout item7 = new LinearLayout(appContext);
        RelativeLayout.LayoutParams item7Params = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        item7.setLayoutParams(item7Params);
        item7.setGravity(Gravity.CENTER);
        item7.setBackgroundColor(Color.TRANSPARENT);
        item7.setOrientation(LinearLayout.VERTICAL);
        row4.addView(item7);
        item7.setOnClickListener(new WallpaperSelect7Listener(this));
        TextView itemText7 = new TextView(appContext);
        RelativeLayout.LayoutParams itemText7Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding * 4);
        itemText7.setLayoutParams(itemText7Params);
        itemText7.setText(appContext.getResources().getString(R.string.wallpaper) + " 7");
        LauncherUtils.applyTypeface(itemText7, SharedState.smallSize, typeface, Typeface.NORMAL);
        // This label alone uses padding 0, 10, 5, 5. Its height is still fixed at padding * 4, so
        // the padding only shifts where the centered text sits within that height.
        itemText7.setPadding(0, 10, 5, 5);
        itemText7.setGravity(Gravity.CENTER);
        itemText7.setTextColor(Color.BLACK);
        item7.addView(itemText7);
        RelativeLayout in7 = new WallPaperView(appContext, 7);
        RelativeLayout.LayoutParams il7 = new RelativeLayout.LayoutParams(screenWidth / 2 - padding * 2, screenHeight / 2 - padding * 4);
        in7.setLayoutParams(il7);
        in7.setBackgroundColor(Color.BLACK);
        item7.addView(in7);

        LinearLayout item8 = new LinearLayout(appContext);
        item8.setLayoutParams(item7Params);
        item8.setGravity(Gravity.CENTER);
        item8.setBackgroundColor(Color.TRANSPARENT);
        item8.setOrientation(LinearLayout.VERTICAL);
        row4.addView(item8);
        item8.setOnClickListener(new WallpaperSelect8Listener(this));
        TextView itemText8 = new TextView(appContext);
        itemText8.setLayoutParams(itemText7Params);
        itemText8.setText(appContext.getResources().getString(R.string.wallpaper) + " 8");
        LauncherUtils.applyTypeface(itemText8, SharedState.smallSize, typeface, Typeface.NORMAL);
        itemText8.setPadding(10, 5, 10, 5);
        itemText8.setGravity(Gravity.CENTER);
        itemText8.setTextColor(Color.BLACK);
        item8.addView(itemText8);
        RelativeLayout in8 = new WallPaperView(appContext, 8);
        in8.setLayoutParams(il7);
        in8.setBackgroundColor(Color.BLACK);
        item8.addView(in8);
    }

    /**
     * Fifth grid row, holding cells 9 and 10. It sits at screenWidth / 6 + 2 * screenHeight, which
     * is 180 + 3840 = 4020 px on a 1080 x 1920 screen.
     */
    private void addRow9And10(RelativeLayout container) {
        LinearLayout row5 = new LinearLayout(appContext);
        row5.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2));
        row5.setX(0);
        row5.setY((screenWidth / 6) + 2 * screenHeight);
        row5.setOrientation(LinearLayout.HORIZONTAL);
        row5.setBackgroundColor(Color.TRANSPARENT);
        row5.setGravity(Gravity.CENTER);
        container.addView(row5);

        LinearLayout item9 = new LinearLayout(appContext);
        RelativeLayout.LayoutParams item9Params = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        item9.setLayoutParams(item9Params);
        item9.setGravity(Gravity.CENTER);
        item9.setBackgroundColor(Color.TRANSPARENT);
        item9.setOrientation(LinearLayout.VERTICAL);
        row5.addView(item9);

        // The listener goes on the cell before its label and preview are added. This order has no
        // effect, because the listener belongs to the cell, not to its children.
        item9.setOnClickListener(new WallpaperSelect9Listener(this));

        TextView itemText9 = new TextView(appContext);
        RelativeLayout.LayoutParams itemText9Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding * 4);
        itemText9.setLayoutParams(itemText9Params);
        itemText9.setText(appContext.getResources().getString(R.string.wallpaper) + " 9");
        LauncherUtils.applyTypeface(itemText9, SharedState.smallSize, typeface, Typeface.NORMAL);
        itemText9.setPadding(10, 5, 10, 5);
        itemText9.setGravity(Gravity.CENTER);
        itemText9.setTextColor(Color.BLACK);
        item9.addView(itemText9);
        RelativeLayout in9 = new WallPaperView(appContext, 9);
        // Shared with item10's preview below, which keeps the two previews in this row the same
        // size.
        RelativeLayout.LayoutParams il9 = new RelativeLayout.LayoutParams(screenWidth / 2 - padding * 2, screenHeight / 2 - padding * 4);
        in9.setLayoutParams(il9);
        in9.setBackgroundColor(Color.BLACK);
        item9.addView(in9);

        LinearLayout item10 = new LinearLayout(appContext);
        item10.setLayoutParams(item9Params);
        item10.setGravity(Gravity.CENTER);
        item10.setBackgroundColor(Color.TRANSPARENT);
        item10.setOrientation(LinearLayout.VERTICAL);
        row5.addView(item10);
        item10.setOnClickListener(new WallpaperSelect10Listener(this));
        TextView itemText10 = new TextView(appContext);
        itemText10.setLayoutParams(itemText9Params);
        itemText10.setText(appContext.getResources().getString(R.string.wallpaper) + " 10");
        LauncherUtils.applyTypeface(itemText10, SharedState.smallSize, typeface, Typeface.NORMAL);
        itemText10.setPadding(10, 5, 10, 5);
        itemText10.setGravity(Gravity.CENTER);
        itemText10.setTextColor(Color.BLACK);
        item10.addView(itemText10);
        RelativeLayout in10 = new WallPaperView(appContext, 10);
        in10.setLayoutParams(il9);
        in10.setBackgroundColor(Color.BLACK);
        item10.addView(in10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView. This call drops
        // the title bar so the page gets the whole window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both statics point at this instance. appContext must be set before buildPage runs,
        // because every view is created with it.
        appContext=this;
        activity = this;
        prefs = appContext.getSharedPreferences("com.alvaria.archightech.launcher", Context.MODE_PRIVATE);
        // Pixel size of the current display. With 1080 x 1920, padding becomes 36, each cell is
        // 540 x 960 and each preview is 468 x 816.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        padding   = screenWidth / 30;
        // The default 00FF00 applies only when the key is absent. The value is stored without a
        // '#'.
        themeColor = prefs.getString("RUNNING_THEME_COLOR", "00FF00");
        // setStatusBarColor exists only from API 21 (Lollipop), so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) getWindow().setStatusBarColor(Color.BLACK);
        // Runs only after every static above has been assigned, because buildPage and all row
        // methods read them directly.
        setContentView(buildPage());
        // Receives this instance through the static activity field, which was set above.
        LauncherUtils.setTransparentNavigationBar(activity);
    }
}
