/*
 * Builds a decorative clock panel sized from the screen's pixel dimensions: a rotated time label
 * whose click opens the alarm app through AlarmClickListener, a rotated date label refreshed every
 * 3 s by ClockUpdater, and a drawn ring, arcs and circuit lines centred just past the right edge.
 * The handler, runnable and screen size are static, so each new instance overwrites them and
 * starts another repeating updater, and every updater reposts to whichever handler was set last.
 */
package com.alvaria.archightech.launcher.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvaria.archightech.launcher.ClockView;
import com.alvaria.archightech.launcher.LauncherUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DecorativeClockView extends RelativeLayout {
    // Handler instance and runnable that set and update the date display.
    static Handler handler;
    float batteryLevel=0;
    float brightness=0;
    private static Runnable tickRunnable;
    /**
     * Display size in pixels, overwritten by every constructor call and shared by all instances.
     */
    public static int screenWidth;
    public static int screenHeight;
    TextView dateView;
    Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    String colorHex;

    public DecorativeClockView(Context context, String colorHex) {
        super(context);
        this.colorHex=colorHex;
        screenWidth=getResources().getDisplayMetrics().widthPixels;
        screenHeight=getResources().getDisplayMetrics().heightPixels;
        // On a zero display size the view gets no labels, no click listener and no updater.
        if((screenWidth==0)||(screenHeight==0))
        {
            return;
        }


        //set current time
        ClockView clockView = new ClockView(context);
        // Example on a 1080 × 1920 screen: the label box is 360 × 174, placed at x 792, y 922,
        // with 98-pixel text; rotating by -90° about its centre makes the text read upwards.
        RelativeLayout.LayoutParams dimensions = new RelativeLayout.LayoutParams(
                screenWidth/3, screenHeight/11);
        clockView.setLayoutParams(dimensions);
        clockView.setTextColor(Color.WHITE);
        clockView.setGravity(Gravity.CENTER);
        clockView.setRotation(-90f);
        clockView.setX(screenWidth-screenWidth/5-screenWidth / 15);
        clockView.setY(screenHeight/2-screenHeight/50);

        clockView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth / 11);


        // All done, add to hierarchy.
        addView(clockView);

        //set date

        dateView = new TextView(context);
        RelativeLayout.LayoutParams dateDimensions = new RelativeLayout.LayoutParams(
                screenWidth/3, screenHeight/11);
        dateView.setLayoutParams(dateDimensions);
        dateView.setTextColor(Color.WHITE);
        dateView.setGravity(Gravity.CENTER);
        dateView.setRotation(-90f);
        // At x 864 (1080 wide), 72 pixels right of the time label at the same y, so the two
        // rotated labels stand side by side.
        dateView.setX(screenWidth-screenWidth/5);
        dateView.setY(screenHeight/2-screenHeight/50);
        LauncherUtils.applyTextStyle(context, screenWidth / 22, dateView, true);
        // Set after applyTextStyle, so this pixel size (36 for 1080 wide) is the one that applies.
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, screenWidth / 30);
        dateView.setMaxLines(1);
        // Weekday and month abbreviations in the default locale, joined by hyphens with a
        // two-digit day and a four-digit year; the same object goes to ClockUpdater, so refreshed
        // text keeps this pattern.
        DateFormat format = new SimpleDateFormat("EEE-dd-MMM-yyyy");
        Date nowDate = new Date();
        dateView.setText(format.format(nowDate));


        // All done, add to hierarchy.
        addView(dateView);

        clockView.setOnClickListener(new AlarmClickListener(this,context));

        // And set up an update runnable.
        handler = new Handler();
        tickRunnable = new ClockUpdater(this,context,format);
        handler.postDelayed(tickRunnable, 3000);

    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Example w = 1000, h = 600: i = 20, r = 100, a = 166, b = 16, c = 1016, d = 318, x = 986,
        // z = 20, tickX = 574, tickY = 493; c lies past the right edge, so only the left side of
        // the ring shows.
        int i=w/50;
        int r=h/6;
        int a=w/6;
        int b=r/6;
        int c=w+b;
        int d=4*h/7-h/25;
        int j=7*i/10;
        int x=w-j;
        int z=r/5;
        int tickX=c-a*5/2-a/6;
        int tickY=d+3*r/2+r/4;
        if((w==0)||(h==0))
        {
            return;
        }

        Paint staticPaint = new Paint();
        staticPaint.setAntiAlias(true);
        staticPaint.setStyle(Paint.Style.STROKE);
        staticPaint.setStrokeWidth(5);
        staticPaint.setColor(Color.WHITE);
        // The white circle centres at w + w/22, h/2 + h/31 (1045, 319 in the example), near the
        // arc centre (c, d) but not on it.
        canvas.drawCircle(w+w/22, h/2+h/31, r, staticPaint);

        Paint bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(8);
        RectF rect_bg = new RectF(c-r-r/9, d-r-r/9,
                c+ r+r/9, d+r+r/9);
        bgPaint.setColor(Color.parseColor("#"+colorHex));
        // Angles run clockwise from three o'clock, so these arcs cover 90° to 269°, the left half,
        // with 6° gaps between them.
        canvas.drawArc(rect_bg, 90, 42, false, bgPaint);
        canvas.drawArc(rect_bg, 138, 39, false, bgPaint);
        canvas.drawArc(rect_bg, 183, 39, false, bgPaint);
        canvas.drawArc(rect_bg, 228, 25, false, bgPaint);
        canvas.drawArc(rect_bg, 259, 10, false, bgPaint);

        //top part start
        Path path = new Path();
        bgPaint.setStrokeWidth(5);
        bgPaint.setColor(Color.parseColor("#"+colorHex));
        //line from circle to top
        path.moveTo(x,h/3+3*i/2);
        path.lineTo(x, i);
        path.lineTo(x, 2*i);
        path.lineTo(w-3*i, 2*i);
        path.lineTo(x, 2*i);
        path.lineTo(x, 11*i/2);
        path.lineTo(w - 3 * i, 11 * i / 2);
        canvas.drawPath(path, bgPaint);
        path.reset();

        //upper parts
        bgPaint.setColor(Color.parseColor("#"+colorHex));
        path.moveTo(c-r+r/4+r/40,d-r+z-r/40);
        path.lineTo(w/2+ i+3*i/4, h/5-i/2);
        path.lineTo(w/2+ i+3*i/4, r-i);
        canvas.drawPath(path, bgPaint);
        path.reset();

        bgPaint.setColor(Color.parseColor("#"+colorHex));
        path.moveTo(c-r+r/5-r/40,d-r+z+r/15);
        path.lineTo(w/2+ 4*i, h/4+i/2);
        path.lineTo(w/2-3*i/2, h/4+i/2);
        canvas.drawPath(path, bgPaint);
        path.reset();


        //left parts
        bgPaint.setColor(Color.parseColor("#"+colorHex));
        path.moveTo(c-r-r/10, d-r/15);
        path.lineTo(w/2-3*i/2,h/2+2*i-i/3);
        path.lineTo(w/3-3*i/2,h/2-5*i-i/3);
        canvas.drawPath(path, bgPaint);
        path.reset();

        bgPaint.setColor(Color.parseColor("#"+colorHex));
        path.moveTo(c-r-r/10, d+r/15);
        path.lineTo(w/2-3*i/2,h/2+4*i-i/2);
        path.lineTo(w/3+7*i/2,h/2+13*i/2);
        canvas.drawPath(path, bgPaint);
        path.reset();

        //right bottom part
        bgPaint.setColor(Color.parseColor("#"+colorHex));
        path.moveTo(c-r+z-r/40,d+r-z-r/15);
        path.lineTo(w/2+4*i+i/2,h-h/5+i/3);
        path.lineTo(w/2-3*i/2,h-h/5+i/3);
        canvas.drawPath(path, bgPaint);
        path.reset();
        //scale ticks
        bgPaint.setColor(Color.parseColor("#"+colorHex));
        // Leads from the lower left of the ring to a vertical line at tickX + a/20 and draws four
        // ticks r/6 apart, each a stub right to tickX + a/7 and back, except the last; in the
        // example the ticks sit at y 509, 526, 543 and 559.
        path.moveTo(c-r+r/4+r/30, d+r-z+r/40);
        path.lineTo(tickX+a/20, tickY);
        path.lineTo(tickX+a/20, tickY+b);
        path.lineTo(tickX+a/7, tickY+b);
        path.lineTo(tickX+a/20, tickY+b);
        path.lineTo(tickX+a/20, tickY+2*r/6);
        path.lineTo(tickX+a/7, tickY+2*r/6);
        path.lineTo(tickX+a/20, tickY+2*r/6);
        path.lineTo(tickX+a/20, tickY+3*r/6);
        path.lineTo(tickX+a/7, tickY+3*r/6);
        path.lineTo(tickX+a/20, tickY+3*r/6);
        path.lineTo(tickX+a/20, tickY+4*r/6);
        path.lineTo(tickX+a/7, tickY+4*r/6);
        canvas.drawPath(path, bgPaint);
    }
}
