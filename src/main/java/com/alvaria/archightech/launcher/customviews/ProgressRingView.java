package com.alvaria.archightech.launcher.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.alvaria.archightech.launcher.LauncherUtils;

public class ProgressRingView extends RelativeLayout {

	/**
	 * These values are static, so all ring instances share one reading and the context of the
	 * newest one.
	 */
	static float progressPercent = 0, brightness;
	static Context appContext;

	int radius = 0, width, unit;
	// The battery percent that the cached ring bitmap shows.
	float drawnPercent;
	// Redraws the ring; each draw reposts it, so one stays pending however often the ring draws.
	final Runnable redraw = new Runnable() {
		@Override
		public void run() {
			invalidate();
		}
	};

	String colorInString;

	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Bitmap bitmap = null;
	Canvas canvas, bitmapCanvas = null;
	static Handler handler = new Handler();
	static Runnable runnable = new PeriodicRefresher();
	RectF oval, rectf;

	public ProgressRingView(Context context, String colorInString) {
		super(context);
		appContext = context;
		progressPercent = LauncherUtils.getBatteryLevel(context);
		brightness = LauncherUtils.getScreenBrightness(context);
		// The pending callback is removed first, so the views share one repeating refresh loop.
		handler.removeCallbacks(runnable);
		runnable.run();
		this.colorInString = colorInString;
	}

	// The shared refresh loop and context belong to the newest ring and are released with it.
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (appContext == getContext()) {
			handler.removeCallbacks(runnable);
			appContext = null;
		}
	}

	/**
	 * Fills the area between the arcs of oval and rectf, then outlines it in the theme colour;
	 * when both rectangles are equal the result is just a thin outlined arc.
	 */
	private void createArc(RectF oval, RectF rectf, float startAngle, float sweepAngle, int strokeSize, String color) {
		Path arcPath = new Path();
		arcPath.arcTo(oval, startAngle, sweepAngle);
		arcPath.arcTo(rectf, startAngle + sweepAngle, -sweepAngle);
		arcPath.close();
		Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setColor(Color.parseColor(color));
		bitmapCanvas.drawPath(arcPath, fillPaint);

		Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setColor(Color.parseColor("#" + colorInString));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeSize);
		bitmapCanvas.drawPath(arcPath, strokePaint);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.canvas = canvas;
		width = this.getWidth();
		int height = this.getHeight();
		// The radius comes from the shorter side less two units, so the ring fits both portrait
		// and landscape bounds.
		unit = height/14;
		if(height < width){
			this.radius  = height/2-unit*2;
		}else{
			this.radius  = width/2-unit*2;	
		}
		
		int cx = width/2;
		int cy = height/2;
		
		if (width == 0 || height == 0) {
			return;
		}

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextSize(width/6);
		// The percentage text is drawn on every pass; the ring bitmap is rebuilt when the percent
		// changes, and a redraw is asked for at the refresh loop's pace.
		removeCallbacks(redraw);
		postDelayed(redraw, 5000);
		String progressPercentString = String.valueOf((int)progressPercent)+"%";
		canvas.drawText(progressPercentString, width/3-width/20, height/13+cy, paint);
		
		
		
		if (bitmap == null || drawnPercent != progressPercent) {
			drawnPercent = progressPercent;
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
			bitmapCanvas = new Canvas(bitmap);
			// Clear Canvas
			bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			
			oval = new RectF();
			oval.set(cx-radius, cy-radius, cx+radius, cy+radius);
			rectf = new RectF();
			int hole = radius - unit/2;
			rectf.set(cx-hole, cy-hole, cx+hole, cy+hole);

			
			// 280 degrees is the full track, so 100 percent times 2.8 fills it completely.
			float charge = progressPercent * 2.8f;

			Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			trackPaint.setColor(Color.parseColor("#80"+colorInString));
			trackPaint.setStrokeWidth(5);
			trackPaint.setStyle(Paint.Style.STROKE);
			bitmapCanvas.drawArc(oval, -10, 280, false,trackPaint);

			trackPaint.setStrokeWidth(8);
			trackPaint.setColor(Color.parseColor("#"+colorInString));
			bitmapCanvas.drawArc(oval, -10, charge, false,trackPaint);

			
			// The outer arc radius comes from the shorter side, so it stays inside the view.
			this.radius  = Math.min(width, height)/2-unit/2;
			oval = new RectF();
			oval.set(cx-radius, cy-radius, cx+radius, cy+radius);
			rectf = new RectF();
			rectf.set(cx-radius, cy-radius, cx+radius, cy+radius);
			
			createArc(oval, rectf, -10, 280, 8, "#"+colorInString);

			
			canvas.drawBitmap(bitmap, 0, 0, this.paint);
		}else{
			canvas.drawBitmap(bitmap, 0, 0, this.paint);
		}
	}
}
