package com.alvaria.archightech.launcher.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alvaria.archightech.launcher.R;

/**
 * Shows one of the 15 wallpapers, numbered from 1, as its background: the home screen's base
 * layout and the previews of the wallpaper picker.
 */
public class WallPaperView extends RelativeLayout {

    private static final int[] WALLPAPERS = {
            R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3, R.drawable.wallpaper_4,
            R.drawable.wallpaper_5, R.drawable.wallpaper_6, R.drawable.wallpaper_7, R.drawable.wallpaper_8,
            R.drawable.wallpaper_9, R.drawable.wallpaper_10, R.drawable.wallpaper_11, R.drawable.wallpaper_12,
            R.drawable.wallpaper_13, R.drawable.wallpaper_14, R.drawable.wallpaper_15 };

    public WallPaperView(Context context, int number) {
        super(context);
        setWallpaper(number, null);
    }

    public WallPaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The placeholder wallpapers have no part drawn in the theme colour. */
    public void setWallpaper(int number, String themeColor) {
        setBackgroundResource(WALLPAPERS[number - 1]);
    }
}
