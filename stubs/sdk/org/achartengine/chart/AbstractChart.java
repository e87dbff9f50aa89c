// Small working replacement for achartengine's AbstractChart (not served by any registry): a chart
// draws itself into the given area of a canvas.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class AbstractChart {
	public abstract void draw(Canvas canvas, int x, int y, int width, int height, Paint paint);
}
