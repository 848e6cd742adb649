/*
 * Builds a closed regular polygon into one reused path. Each vertex lies on the circle, with the
 * first at angle 0, right of the center, and each next one 2π/sides further on.
 */
package com.alvaria.archightech.launcher.customviews;

import android.graphics.Path;

public class PolygonPathBuilder {
	private Path path = new Path();

	public Path getPath() {
		return path;
	}

	public void buildPolygon(float centerX, float centerY, float radius,
			int sides) {
		// sides 6 gives steps of π/3, which is 60 degrees.
		final double angle = 2 * Math.PI / sides;
		path.reset();
		path.moveTo(
				(float) (centerX + radius * Math.cos(0.0)),
				(float) (centerY + radius * Math.sin(0.0)));
		for (int i = 1; i < sides; i++) {
			path.lineTo(
					(float) (centerX + radius * Math.cos(i * angle)),
					(float) (centerY + radius * Math.sin(i * angle)));
		}
		path.close();
	}
}
