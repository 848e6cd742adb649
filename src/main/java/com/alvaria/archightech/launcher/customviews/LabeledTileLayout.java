/*
 * Paints an outlined rounded frame in a colour given as hex digits without the leading '#', then,
 * when the label is non-empty, the label in white, centred near the bottom edge.
 */
package com.alvaria.archightech.launcher.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RelativeLayout;

/**
 * Frame of the small icon tile: a rounded square in the theme colour with the label, if any,
 * written under the icon.
 */
public class LabeledTileLayout extends RelativeLayout {

    String label;
    String colorInString;

    public LabeledTileLayout(Context context, String label, String colorInString) {
        super(context);
        this.label = label;
        this.colorInString = colorInString;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        // A view not yet laid out has zero size, and drawing then would give a rectangle with
        // negative width or height.
        if (width == 0 || height == 0) {
            return;
        }

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Color.parseColor throws IllegalArgumentException when the digits are not a valid colour.
        paint.setColor(Color.parseColor("#" + colorInString));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        float corner = width / 6f;
        // The stroke straddles its path, so the 4-pixel inset keeps the 4-wide line inside the
        // view; for width 120 the corner radius is 20.
        canvas.drawRoundRect(new RectF(4, 4, width - 4, height - 4), corner, corner, paint);

        if (!label.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTextSize(height / 8f);
            paint.setTextAlign(Paint.Align.CENTER);
            // For height 120 the text is 15 high with its baseline at 108, centred on x = width /
            // 2 by the CENTER alignment.
            canvas.drawText(label, width / 2f, height - height / 10f, paint);
        }
    }
}
