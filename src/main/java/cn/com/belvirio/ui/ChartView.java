/*
 * Draws a chart from the chart library by handing it to GraphicalView; drawing is left wholly to
 * that superclass.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.graphics.Canvas;

import org.achartengine.GraphicalView;
import org.achartengine.chart.AbstractChart;

public class ChartView extends GraphicalView {

	public ChartView(Context context, AbstractChart chart) {
		super(context, chart);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
