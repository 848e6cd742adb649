/*
 * Paints a translucent white panel with its top-right and bottom-left corners cut off, edged by a
 * white outline. The shape is drawn once into a transparent offscreen bitmap on the first pass
 * with a nonzero size, and that bitmap is copied to the screen on every pass.
 */
package com.alvaria.archightech.launcher.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.widget.RelativeLayout;

public class ShapeBackgroundView extends RelativeLayout {

	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap bitmap = null;
	Canvas bitmapCanvas = null;

	public ShapeBackgroundView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = this.getWidth();
		int height = this.getHeight();

		if (width == 0 || height == 0) {
			return;
		}
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

			bitmapCanvas = new Canvas(bitmap);
			
			// Clear bitmapCanvas
			bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

			// Draw the cut-corner panel shape on bitmapCanvas
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// White at alpha 0x66 for the fill. The later stroke uses opaque white at width 4.
			paint.setColor(Color.parseColor("#66ffffff"));
			paint.setStrokeWidth(4);
			paint.setStyle(Paint.Style.FILL);
			Path path = new Path();
			path.moveTo(20, 0);
			// Each cut is a quarter of the height on both sides: for height 200, the top-right cut
			// runs from (width-50, 0) to (width, 50).
			path.lineTo(width-height/4, 0);
			path.lineTo(width, height/4);
			path.lineTo(width, height);
			path.lineTo(height/4, height);
			path.lineTo(0, height-height/4);
			path.lineTo(0, 0);
			path.lineTo(0+10+20, 0);

			bitmapCanvas.drawPath(path, paint);

			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.STROKE);
			bitmapCanvas.drawPath(path, paint);

			canvas.drawBitmap(bitmap, 0, 0, this.paint);
		}else{
			canvas.drawBitmap(bitmap, 0, 0, this.paint);
		}
	}
}
