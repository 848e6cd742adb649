/*
 * Builds the launcher's status page in code: two corner shortcuts on a RelativeLayout, then a
 * full-size CircuitIconView holding rotated storage and weather readouts and five small app tiles.
 * All sizes and offsets come from Launcher.screenWidth and Launcher.contentHeight.
 * createTemperatureInfo stores its three TextViews in static fields, and updateWeatherText fills
 * them from Launcher.prefs, so the weather block must be built before any refresh. onCreateView
 * does both in that order, and onResume refreshes again only when the weather-changed flag is set.
 */
package com.alvaria.archightech.launcher.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alvaria.archightech.launcher.Launcher;
import com.alvaria.archightech.launcher.R;
import com.alvaria.archightech.launcher.SharedState;
import com.alvaria.archightech.launcher.LauncherUtils;
import com.alvaria.archightech.launcher.AppTileListener;
import com.alvaria.archightech.launcher.customviews.CircleBorderView;
import com.alvaria.archightech.launcher.customviews.CircuitIconView;
import com.alvaria.archightech.launcher.model.TileInfo;

public class StatusFragment extends Fragment {

    /**
     * Full-size view that holds the page's readouts and tiles; it is replaced on every
     * onCreateView.
     */
    CircuitIconView contentLayout;
    /**
     * These point at the views from the latest createTemperatureInfo call and must be set by it
     * before updateWeatherText runs.
     */
    public static TextView cityText, summaryText, temperatureText;

    /**
     * Vertical column of three storage lines (total, used, free), turned 90 degrees. With
     * onCreateView's call on a 1080 x 1920 screen, width is 540 and height is 640 + 480 + 147 =
     * 1267, so the column is 253 px tall and placed at x 450, y 1267 - 316 - 158 = 793.
     */
    public static LinearLayout createMemoryInfo(Context context, int width, int height) {
        LinearLayout memoryInfoLayout = new LinearLayout(context);
        memoryInfoLayout.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height / 5));
        memoryInfoLayout.setGravity(Gravity.CENTER);
        // Rotation turns about the view's center, so setX and setY place the unrotated box and the
        // text then runs along the screen's long side.
        memoryInfoLayout.setRotation(90);
        memoryInfoLayout.setX(width - width / 6);
        memoryInfoLayout.setY(height - height / 4 - height / 8);
        memoryInfoLayout.setOrientation(LinearLayout.VERTICAL);


        long avlStorage = LauncherUtils.getAvailableStorageBytes();
        long totalStorage = LauncherUtils.getTotalStorageBytes();
        // Used is derived as total minus available, so the byte values always satisfy used + free
        // = total.
        long usedStorage = totalStorage - avlStorage;
        TextView totText = new TextView(context);
        totText.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        totText.setTextColor(Color.parseColor("#59FFFFFF"));
        memoryInfoLayout.addView(totText);
        totText.setGravity(Gravity.CENTER);
        // Each line passes screenWidth/30 (36 at a 1080 px width) to LauncherUtils.applyTextStyle,
        // and its text joins a resource label with the byte count formatted by
        // LauncherUtils.formatFileSize.
        LauncherUtils.applyTextStyle(context, Launcher.screenWidth/30, totText,true);
        totText.setText(context.getResources().getString(R.string.TotalMemory) + " " + LauncherUtils.formatFileSize(totalStorage));

        TextView usedText = new TextView(context);
        usedText.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        usedText.setTextColor(Color.parseColor("#59FFFFFF"));
        memoryInfoLayout.addView(usedText);
        usedText.setGravity(Gravity.CENTER);
        LauncherUtils.applyTextStyle(context, Launcher.screenWidth/30, usedText,true);
        usedText.setText(context.getResources().getString(R.string.UsedMemory) + " " + LauncherUtils.formatFileSize(usedStorage));


        TextView avlText = new TextView(context);
        avlText.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        avlText.setTextColor(Color.parseColor("#59FFFFFF"));
        memoryInfoLayout.addView(avlText);
        avlText.setGravity(Gravity.CENTER);
        LauncherUtils.applyTextStyle(context, Launcher.screenWidth/30, avlText,true);
        avlText.setText(context.getResources().getString(R.string.FreeMemory) + " " + LauncherUtils.formatFileSize(avlStorage));


        return memoryInfoLayout;
    }

    /**
     * Circle shortcut for one app tile: the icon is loaded by package name, the tile's name,
     * package and number go to LauncherUtils.setLayoutTags, and separate AppTileListener instances
     * handle click and long click.
     */
    public static RelativeLayout createShortcutButton(Context context, int width, int x, int y, TileInfo tileInfo) {
        RelativeLayout tileLayout = new CircleBorderView(context, Launcher.themeColor);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(width, width);
        tileLayout.setLayoutParams(layoutParam);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tileLayout.setBackgroundColor(Color.TRANSPARENT);
        // As with the desktop's menu button, setX and setY run before layout and shift the
        // bottom-aligned view; at w/3 = 360 on a 1080 px screen the button sits at x 1080 - 240 =
        // 840, 120 px past the right edge, and 120 px below the bottom.
        tileLayout.setX(Launcher.screenWidth - width*2/3);
        tileLayout.setY(width/3);

        ImageView appIcon = new ImageView(context);
        appIcon.setPadding(Launcher.screenWidth / 8, Launcher.screenWidth / 8, Launcher.screenWidth / 8, Launcher.screenWidth / 8);
        appIcon.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
        LauncherUtils.loadAppIcon(context, appIcon, tileInfo.getPackageName());
        tileLayout.addView(appIcon);
        LauncherUtils.setLayoutTags(tileLayout, tileInfo.getAppName(), tileInfo.getPackageName(), tileInfo.getTileNo());
        tileLayout.setOnClickListener(new AppTileListener());
        tileLayout.setOnLongClickListener(new AppTileListener());
        return tileLayout;
    }


    /**
     * Rotated column of temperature, condition and city text, built empty; each call replaces the
     * static TextView fields, and updateWeatherText fills them. A tap on the column opens
     * WeatherActivity. With onCreateView's arguments at 1080 x 1920 it is 540 x 253 at x -135, y
     * 1267 - 316 - 57 = 894.
     */
    public static LinearLayout createTemperatureInfo(Context context, int width, int height) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(
                new LinearLayout.LayoutParams(width, height / 5));
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setRotation(90);
        linearLayout.setX(0 - width / 4);
        linearLayout.setY(height - height / 4 - height / 22);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.setOnClickListener(new WeatherClickListener(context));

        // the three lines share one set of layout params
        LinearLayout.LayoutParams textParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        temperatureText = new TextView(context);
        temperatureText.setLayoutParams(textParams);


        temperatureText.setTextColor(Color.WHITE);
        linearLayout.addView(temperatureText);
        temperatureText.setGravity(Gravity.CENTER);
        // The sizes passed step down from temperature to city: screenWidth/15, /25 and /30, that
        // is 72, 43 and 36 at a 1080 px width. The city line passes false as the last argument and
        // the other two pass true.
        LauncherUtils.applyTextStyle(context, Launcher.screenWidth/15, temperatureText,true);


        summaryText = new TextView(context);
        summaryText.setLayoutParams(textParams);
        summaryText.setTextColor(Color.WHITE);
        linearLayout.addView(summaryText);
        summaryText.setGravity(Gravity.CENTER);
        LauncherUtils.applyTextStyle(context, Launcher.screenWidth/25, summaryText,true);

        cityText = new TextView(context);
        cityText.setLayoutParams(textParams);
        cityText.setTextColor(Color.WHITE);
        linearLayout.addView(cityText);
        cityText.setGravity(Gravity.CENTER);
        LauncherUtils.applyTextStyle(context, Launcher.screenWidth/30, cityText,false);

        return linearLayout;
    }

    /**
     * Reads the unit, city, condition and temperature from Launcher.prefs with SharedState
     * defaults, upper-cases the city and condition, and formats the temperature with the unit as
     * stored.
     */
    private static void updateWeatherText() {
        String currentUnit = Launcher.prefs.getString(SharedState.unitKey, SharedState.defaultUnit);
        String currentCity = Launcher.prefs.getString(SharedState.cityKey, SharedState.defaultCity);
        String currentSummary = Launcher.prefs.getString(SharedState.conditionKey, SharedState.defaultCondition);

        int currentTemperature = Launcher.prefs.getInt(SharedState.currentTempKey, SharedState.dayCount);

        String temperatureTXT;
        String cityTXT = currentCity.toUpperCase();
        String summaryTXT = currentSummary.toUpperCase();

        // A unit of "C" in either case shows the stored number unchanged, so 21 with "c" gives
        // "21°c". Any other unit sends the number through LauncherUtils.toFahrenheit and appends
        // that unit.
        if (("C").equalsIgnoreCase(currentUnit)) {
            temperatureTXT = currentTemperature + "°" + currentUnit;
        } else {
            temperatureTXT = LauncherUtils.toFahrenheit(currentTemperature) + "°" + currentUnit;
        }

        cityText.setText(cityTXT);
        summaryText.setText(summaryTXT);
        temperatureText.setText(temperatureTXT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the refresh, so each change marked in prefs causes one
        // refresh on the next resume; while the flag is false the text keeps what onCreateView or
        // the last refresh set.
        boolean shouldUpdate = Launcher.prefs.getBoolean(SharedState.weatherChangedKey, false);
        if (shouldUpdate) {
            Launcher.prefs.edit().putBoolean(SharedState.weatherChangedKey, false).apply();
            updateWeatherText();
        }
    }

    /**
     * Ignores the inflater and container and builds a new tree each time; Launcher.tileList must
     * hold at least eleven entries, since indexes 4 to 10 are read.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int w = Launcher.screenWidth;
        int h = Launcher.contentHeight;
        Context context = Launcher.appContext;
        // Example for 1080 x 1920: smallTileHeight 320, margin 10, smallTileWidth 53 and baseX
        // 1097 - 76 = 1021; baseX feeds the y coordinate of each small tile below.
        int smallTileHeight = h/6;
        int margin = smallTileHeight/30;
        int smallTileWidth = smallTileHeight/6;
        int baseX = h*4/7-h/25;

        RelativeLayout cLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams cLayoutLp = new RelativeLayout.LayoutParams(w, h);
        cLayout.setLayoutParams(cLayoutLp);
        cLayout.setBackgroundColor(Color.TRANSPARENT);

        // Entry 4 becomes the top-right corner tile (360 px square at x 828, y -108 for a 1080 px
        // width), and entry 5 becomes the bottom-right shortcut, whose position is set in
        // createShortcutButton.
        cLayout.addView(LauncherUtils.createIconTile(context, w/3, w-w/3+w/10, -w/10,  Launcher.tileList.get(4)));
        cLayout.addView(createShortcutButton(context, w / 3, w-w/3+w/10, h  - w /3 + w /10, Launcher.tileList.get(5)));

        contentLayout = new CircuitIconView(context, Launcher.themeColor);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(w, h);
        contentLayout.setLayoutParams(layoutParam);
        // Centered and sized w by h, so the content view fills the page and its children's offsets
        // read as page coordinates.
        layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.setBackgroundColor(Color.TRANSPARENT);
        cLayout.addView(contentLayout);



        // Both readouts get the same box, w/2 by h/3 + h/4 + h/13.
        contentLayout.addView(createMemoryInfo(context, w/2, h/3+h/4+h/13));
        contentLayout.addView(createTemperatureInfo(context, w/2,h/3+h/4+h/13));

        // Five small tiles for entries 6 to 10, each w/7 square; with the example values the first
        // lands at x 53 + 160 - 5 = 208, y 1021 - 800 - 30 = 191, and the second at x 688, y 371.
        contentLayout.addView(LauncherUtils.createSmallIconTile(context, w/7,  smallTileWidth+ smallTileHeight /2-margin/2, baseX-smallTileHeight*5/2-margin*3, Launcher.tileList.get(6)));
        contentLayout.addView(LauncherUtils.createSmallIconTile(context, w/7, smallTileWidth+smallTileHeight*2-margin/2, baseX-smallTileHeight*2-margin, Launcher.tileList.get(7)));
        contentLayout.addView(LauncherUtils.createSmallIconTile(context, w/7, smallTileWidth+smallTileHeight*2-margin*3, baseX+margin*5,Launcher.tileList.get(8)));
        contentLayout.addView(LauncherUtils.createSmallIconTile(context, w/7, smallTileWidth+smallTileHeight*2-margin*4, baseX+smallTileHeight+margin*12,Launcher.tileList.get(9)));
        contentLayout.addView(LauncherUtils.createSmallIconTile(context, w/7, smallTileWidth+smallTileHeight*3/2-margin*4, baseX+smallTileHeight*3/2+margin*11,Launcher.tileList.get(10)));
        // Runs after createTemperatureInfo so the static text fields exist, and fills the weather
        // lines on first display whatever the changed flag holds.
        updateWeatherText();
        return cLayout;
    }

}
