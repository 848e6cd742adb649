/*
 * Draws a circuit-style icon scaled from the view height: a white ring, a segmented coloured ring
 * just outside it, and five coloured bent lines running right from it. The colour is parsed from
 * colorHex on every draw with a '#' put in front, so colorHex must hold six or eight hex digits
 * without '#', or Color.parseColor throws IllegalArgumentException.
 */
package com.alvaria.archightech.launcher.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.RelativeLayout;

public class CircuitIconView extends RelativeLayout {
    Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    String colorHex;

    public CircuitIconView(Context context, String colorHex) {
        super(context);
        this.colorHex=colorHex;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Example for h = 600: r = 100, a = 16, d = 318 (342 - 24 by integer division), f = 200;
        // the ring centre sits only a from the left edge, so its left part falls outside the view.
        int r=h/6;
        int a=r/6;
        int d=4*h/7-h/25;
        int f=2*r;
        // Width and height are zero before layout, so nothing is drawn then.
        if((w==0)||(h==0))
        {
            return;
        }

        Paint staticPaint = new Paint();
        staticPaint.setAntiAlias(true);
        staticPaint.setStyle(Paint.Style.STROKE);
        staticPaint.setStrokeWidth(5);
        staticPaint.setColor(Color.WHITE);
        canvas.drawCircle(a, d, r, staticPaint);

        Paint bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(8);
        // The box has radius r + r/9 (111 for r = 100), which places the coloured arcs just
        // outside the white circle.
        RectF rect_bg = new RectF(a-r-r/9, d-r-r/9,
                a+ r+r/9, d+r+r/9);
        bgPaint.setColor(Color.parseColor("#"+colorHex));
        // Angles run clockwise from three o'clock, so the six arcs cover 257° round through 103°,
        // the right half, with 6° gaps between them.
        canvas.drawArc(rect_bg, 257, 10, false, bgPaint);
        bgPaint.setColor(Color.parseColor("#"+colorHex));
        canvas.drawArc(rect_bg, 273, 39, false, bgPaint);
        bgPaint.setColor(Color.parseColor("#"+colorHex));
        canvas.drawArc(rect_bg, 318, 39, false, bgPaint);
        bgPaint.setColor(Color.parseColor("#"+colorHex));
        canvas.drawArc(rect_bg, 3, 39, false, bgPaint);
        bgPaint.setColor(Color.parseColor("#"+colorHex));
        canvas.drawArc(rect_bg, 48, 39, false, bgPaint);
        bgPaint.setColor(Color.parseColor("#"+colorHex));
        canvas.drawArc(rect_bg, 93, 10, false, bgPaint);

        Path path = new Path();
        bgPaint.setStrokeWidth(5);
        bgPaint.setColor(Color.parseColor("#"+colorHex));
        // Each line leaves the ring and bends; for h = 600 this one runs from (11, 208) up to (11,
        // 85) and then right to (66, 85).
        path.moveTo(a-r/20,d-r-r/10);
        path.lineTo(a-r/20, d-f-r/3);
        path.lineTo(a+r/2, d-f-r/3);
        canvas.drawPath(path, bgPaint);
        // Resetting clears the segments already drawn, so the next drawPath strokes only its own
        // line.
        path.reset();

        bgPaint.setColor(Color.parseColor("#"+colorHex));
        path.moveTo(a+r-r/4-r/40,d-r+r/5-r/30);
        path.lineTo(a+3*r/2+r/5-r/20, d-3*r/2-r/4);
        path.lineTo(a+f, d-3*r/2-r/4);
        canvas.drawPath(path, bgPaint);
        path.reset();

        bgPaint.setColor(Color.parseColor("#"+colorHex));
        path.moveTo(a+r+r/10, d-r/15);
        path.lineTo(a+2*r+a, d-r/15);
        path.lineTo(a+2*r+a, d+a);
        canvas.drawPath(path, bgPaint);
        path.reset();

        bgPaint.setColor(Color.parseColor("#"+colorHex));
        path.moveTo(a+r-r/5+r/30,d+r-r/5-r/13);
        path.lineTo(a+3*r/2+r/4, a+d+3*r/2-r/70);
        path.lineTo(a+f-r/8, a+d+3*r/2-r/70);
        canvas.drawPath(path, bgPaint);
        path.reset();

        bgPaint.setColor(Color.parseColor("#"+colorHex));
        path.moveTo(a+r-r/4-r/40, d+r-r/5+r/30);
        path.lineTo(a+3*r/2+r/5-r/20, d+3*r/2+r/4);
        path.lineTo(a+3*r/2+r/5-r/20,d+2*r-r/8);
        canvas.drawPath(path, bgPaint);

    }


}
