/*
 * Fills a shape in a colour given as hex digits without '#': a circle of radius h/2 centred
 * horizontally, joined to a rectangle from the centre to the right edge, which gives a rounded
 * left end.
 */
package com.alvaria.archightech.launcher.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.RelativeLayout;

public class ColorBlobView extends RelativeLayout {
    String colorHex;

    public ColorBlobView(Context context, String colorHex) {
        super(context);
        this.colorHex=colorHex;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        int r=h/2;
        if((w==0)||(h==0))
        {
            return;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#"+colorHex));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(3);
        // Example w = 300, h = 100: the circle spans x 100 to 200 and the rectangle x 150 to 300.
        canvas.drawCircle(w/2, r, r, paint);

        paint.setColor(Color.parseColor("#"+colorHex));
        canvas.drawRect(w/2, 0f, w, h, paint);
    }


}
