package com.alvaria.archightech.launcher.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alvaria.archightech.launcher.R;

/**
 * Draws one of the 15 wallpapers, numbered from 1, over its background and scaled to its size,
 * under its children: the home screen's base layout and the previews of the wallpaper picker.
 */
public class WallPaperView extends RelativeLayout {

    /**
     * The index is number minus 1, so only 1 to 15 are valid; other numbers throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] WALLPAPERS = {
            R.drawable.wallpaper_1, R.drawable.wallpaper_2, R.drawable.wallpaper_3, R.drawable.wallpaper_4,
            R.drawable.wallpaper_5, R.drawable.wallpaper_6, R.drawable.wallpaper_7, R.drawable.wallpaper_8,
            R.drawable.wallpaper_9, R.drawable.wallpaper_10, R.drawable.wallpaper_11, R.drawable.wallpaper_12,
            R.drawable.wallpaper_13, R.drawable.wallpaper_14, R.drawable.wallpaper_15 };

    private Drawable wallpaper;

    public WallPaperView(Context context, int number) {
        super(context);
        setWallpaper(number, null);
    }

    public WallPaperView(Context context, AttributeSet attrs) {
        // Built from XML with no wallpaper, so nothing is drawn until setWallpaper is called.
        super(context, attrs);
    }

    /** The placeholder wallpapers have no part drawn in the theme colour. */
    public void setWallpaper(int number, String themeColor) {
        wallpaper = getContext().getDrawable(WALLPAPERS[number - 1]);
        // A ViewGroup skips onDraw by default, so drawing has to be switched on here.
        setWillNotDraw(false);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (wallpaper != null) {
            // The bounds are set on every draw, so the image follows size changes, stretched to
            // fill.
            wallpaper.setBounds(0, 0, getWidth(), getHeight());
            wallpaper.draw(canvas);
        }
    }
}
