/*
 * Paints a framed heading panel: a faint theme-colored grid, black notches cut into the corners
 * and edges, a theme-filled outline stroked in white, and an inner white title frame. Everything
 * is rendered into an offscreen bitmap on the first draw with a nonzero size, and that bitmap is
 * copied onto the view's canvas on every pass. The color comes from the constructor argument or,
 * when inflated from layout attributes, from Launcher.themeColor.
 */
package com.alvaria.archightech.launcher.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alvaria.archightech.launcher.Launcher;

public class DialogHeadingView extends RelativeLayout {

	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Built once and kept; nothing here resets it, so it keeps the size of the first nonzero draw.
	 */
	Bitmap bitmap = null;
	Canvas canvas = null;

	/**
	 * Six hex digits with no '#'; the code prefixes '#66' or '#A6', so parseColor reads them as
	 * alpha 0x66 or 0xA6 followed by the color.
	 */
	String colorInString;

	public DialogHeadingView(Context context, String colorInString) {
		super(context);
		this.colorInString = colorInString;
	}

	public DialogHeadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		colorInString = Launcher.themeColor;
	}

	public DialogHeadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		colorInString = Launcher.themeColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = this.getWidth();
		int height = this.getHeight();
		// Grid spacing is 1.5 units: width 600 gives unit 20 and a line every 30 pixels, in both
		// directions.
		int unit = width/30;

		if (width == 0 || height == 0) {
			return;
		}
		if (bitmap == null) {
			// RGB_565 has no alpha channel, so the cleared bitmap comes out black rather than
			// transparent.
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

			this.canvas = new Canvas(bitmap);

			// Clear Canvas
			this.canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);

			// Draw grid lines on canvas
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStrokeWidth(2);
			paint.setColor(Color.parseColor("#66" + colorInString));

			for (int i = unit+unit/2; i < width; i += (unit+unit/2)) {
				this.canvas.drawLine(i, 0, i, height, paint);
			}

			for (int i = unit+unit/2; i < height; i += (unit+unit/2)) {
				this.canvas.drawLine(0, i, width, i, paint);
			}

			// For width 600, corner is 24 and inset is 100.
			int corner = width/25;
			int inset = width/6;

			// Black fills punch notches into the grid: a trapezoid in the top edge, a triangle at
			// each of the four corners, and a trapezoid in the bottom edge toward the right.
			paint.setColor(Color.BLACK);
			paint.setStyle(Paint.Style.FILL);
			Path path = new Path();
			path.moveTo(corner+inset+5, 0);
			path.lineTo(width-corner-inset, 0);
			path.lineTo(width-corner*2-inset, corner);
			path.lineTo(corner*2+inset, corner);
			path.lineTo(corner+inset, 0);
			path.lineTo(corner+inset+7, 0);

			this.canvas.drawPath(path, paint);

			path = new Path();
			path.moveTo(width-corner, 0);
			path.lineTo(width, 0);
			path.lineTo(width, corner);
			path.lineTo(width-corner, 0);

			this.canvas.drawPath(path, paint);

			path = new Path();
			path.moveTo(width, height-corner);
			path.lineTo(width, height);
			path.lineTo(width-corner, height);
			path.lineTo(width, height-corner);

			this.canvas.drawPath(path, paint);

			path = new Path();
			path.moveTo(width-corner*3, height);
			path.lineTo(width/2+width/5-corner, height);
			path.lineTo(width/2+width/5, height-corner);
			path.lineTo(width-corner*4, height-corner);
			path.lineTo(width-corner*3, height);

			this.canvas.drawPath(path, paint);

			path = new Path();
			path.moveTo(0, height-corner);
			path.lineTo(corner, height);
			path.lineTo(0, height);
			path.lineTo(0, height-corner);

			this.canvas.drawPath(path, paint);

			path = new Path();
			path.moveTo(0, 0);
			path.lineTo(corner, 0);
			path.lineTo(0, corner);
			path.lineTo(0, 0);

			this.canvas.drawPath(path, paint);


			// This outline skirts the same notches. It is filled at alpha 0xA6, then drawn again
			// with a white stroke at the width of 2 set earlier.
			paint.setColor(Color.parseColor("#A6" + colorInString));
			paint.setStyle(Paint.Style.FILL);
			path = new Path();
			int addConst = 20;
			path.moveTo(addConst+corner, 0);
			path.lineTo(corner+inset, 0);
			path.lineTo(corner*2+inset, corner);
			path.lineTo(width-corner*2-inset, corner);
			path.lineTo(width-corner-inset, 0);
			path.lineTo(width-corner, 0);
			path.lineTo(width, corner);
			path.lineTo(width, height-corner);
			path.lineTo(width-corner, height);
			path.lineTo(width-corner*3, height);
			path.lineTo(width-corner*4, height-corner);
			path.lineTo(width/2+width/5+corner, height-corner);
			path.lineTo(width/2+width/5, height-corner);
			path.lineTo(width/2+width/5-corner, height);
			path.lineTo(corner, height);
			path.lineTo(0, height-corner);
			path.lineTo(0, corner);
			path.lineTo(corner, 0);
			path.lineTo(corner+40, 0);

			this.canvas.drawPath(path, paint);

			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.WHITE);
			this.canvas.drawPath(path, paint);

			// Inner frame between heights corner*2 and corner*5. Its top edge dips to corner*3
			// across the middle, and its bottom edge drops to corner*6 between the two insets.
			path = new Path();
			path.moveTo(corner+5, corner*2);
			path.lineTo(corner+width/4, corner*2);
			path.lineTo(corner*2+width/4, corner*3);
			path.lineTo(width-corner*2-width/4, corner*3);
			path.lineTo(width-corner-width/4, corner*2);
			path.lineTo(width-corner, corner*2);
			path.lineTo(width-corner, corner*5);
			path.lineTo(width-inset, corner*5);
			path.lineTo(width-inset-corner, corner*6);
			path.lineTo(corner+inset, corner*6);
			path.lineTo(inset, corner*5);
			path.lineTo(corner, corner*5);
			path.lineTo(corner, corner*2);
			path.lineTo(corner+6, corner*2);

			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(3f);
			this.canvas.drawPath(path, paint);

			RectF rect = new RectF();
			rect.set(corner, corner*2, width-corner, corner*6);

			canvas.drawBitmap(bitmap, 0, 0, this.paint);
		}else{
			canvas.drawBitmap(bitmap, 0, 0, paint);
		}
	}
}
