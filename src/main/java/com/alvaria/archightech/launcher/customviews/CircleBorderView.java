/*
 * Draws two concentric ring outlines centered in the view: an outer ring in the given hex color
 * with stroke 5 and radius one third of the width, and a white ring with stroke 4 just inside it.
 */
package com.alvaria.archightech.launcher.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.RelativeLayout;

public class CircleBorderView extends RelativeLayout {

	String colorInString;

	public CircleBorderView(Context context, String colorInString) {
		super(context);
		this.colorInString = colorInString;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = this.getWidth();
		int height = this.getHeight();
		int radius = width / 3;

		if (width == 0 || height == 0) {
			return;
		}

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor("#"+colorInString));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5);

		float centerX = width / 2;
		float centerY = height / 2;

		canvas.drawCircle(centerX, centerY, radius, paint);

		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(4);
		// The inner ring's inset follows the width, so a 300-wide view gives radius 100 outside
		// and 95 inside (300/60 = 5).
		canvas.drawCircle(centerX, centerY, radius-width/60, paint);
	}
}
