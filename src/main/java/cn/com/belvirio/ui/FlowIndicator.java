/*
 * Draws a row of page dots in white, where the current position is a wider rounded bar and every
 * other position is a circle. Callers set the count, spacing and radius, and move the position
 * with setCurrentIndex, next or previous; each of these triggers a redraw. onDraw centers the row
 * in the view's width, and the measure methods size the view for wrap content.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.com.belvirio.activity.R;

public class FlowIndicator extends View {
	private float dotRadius;
	private float dotSpacing;
	private int count;
	private int currentIndex = 0;
	private Paint paint = new Paint();
	private Bitmap unselectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dot_unselected);
	private Bitmap selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dot_selected);
	private float scrollOffset = 0;

	public FlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The defaults are four dots, 25 px spacing and a 10 px radius.
		this.count = 4;
		this.dotSpacing = 25;
		this.dotRadius = 10;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
		invalidate();
	}

	public void setBitmaps(Bitmap unselectedBitmap, Bitmap selectedBitmap) {
		this.unselectedBitmap = unselectedBitmap;
		this.selectedBitmap = selectedBitmap;
		invalidate();
	}

	public void setDimensions(float dotSpacing, float dotRadius) {
		this.dotSpacing = dotSpacing;
		this.dotRadius = dotRadius;
		invalidate();
	}

	public void setCount(int count) {
		this.count = count;
		invalidate();
	}

	/**
	 * The index wraps around: with four dots, next from 3 goes to 0 and previous from 0 goes to 3.
	 */
	public void next() {
		if (currentIndex < count - 1)
			currentIndex++;
		else
			currentIndex = 0;
		invalidate();
	}

	public void previous() {
		if (currentIndex > 0)
			currentIndex--;
		else
			currentIndex = count - 1;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Left edge of the row, centered on the span of the dots alone: with width 216, four dots,
		// radius 10 and spacing 25 it is (216 - 155) / 2 = 30.5.
		float startX = (getWidth() - (count * dotRadius * 2 + (count - 1) * dotSpacing)) / 2;
		for (int i = 0; i < count; i++) {
			if (i == currentIndex) {
				paint.setColor(Color.WHITE);
				paint.setStyle(Paint.Style.FILL);
				RectF rect = new RectF();
				// The bar runs from one spacing left of the dot's slot to 5 radii right of the
				// slot's start, so it is spacing plus 5 radii wide, e.g. 75 px with the defaults;
				// scrollOffset keeps the 5-radius value for the dots drawn after the bar.
				scrollOffset = 5 * dotRadius;
				rect.left = i * (dotSpacing + dotRadius + dotRadius) + startX - dotSpacing;
				rect.top = 0;
				rect.right = scrollOffset + startX + i * (dotSpacing + dotRadius + dotRadius);
				rect.bottom = dotRadius * 2;
				canvas.drawRoundRect(rect, dotRadius, dotRadius, paint);

			} else {
				paint.setColor(Color.WHITE);
				paint.setStyle(Paint.Style.FILL);
				// Dots before the bar keep their normal centers, and dots after it shift right.
				// With the defaults, current index 1 and startX 30.5, dot 0 sits at 30.5, the bar
				// runs from 50.5 to 125.5, and dots 2 and 3 sit at 150.5 and 195.5.
				if (i < currentIndex)
					canvas.drawCircle(i * (dotSpacing + dotRadius + dotRadius) + startX, dotRadius, dotRadius, paint);
				else
					canvas.drawCircle((i - 1) * (dotSpacing + dotRadius + dotRadius) + startX + dotSpacing + scrollOffset,
							dotRadius, dotRadius, paint);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}

	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY)
			result = specSize;
		else {
			// Wrap width is padding + count diameters + (count - 1) spacings + room for the bar,
			// max(6 radii, 2 spacings), + 1, e.g. 4 dots of radius 10 and spacing 25 gives
			// 80 + 75 + 60 + 1 = 216.
			result = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * dotRadius + (count - 1) * dotSpacing
					+ Math.max(6 * dotRadius, 2 * dotSpacing) + 1);
			if (specMode == MeasureSpec.AT_MOST)
				result = Math.min(result, specSize);
		}
		return result;
	}

	private int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY)
			result = specSize;
		else {
			// The height fits one dot: padding plus the diameter plus 1, e.g. 21 px with radius 10
			// and no padding; AT_MOST caps it at the parent's size.
			result = (int) (getPaddingTop() + getPaddingBottom() + dotRadius * 2 + 1);
			if (specMode == MeasureSpec.AT_MOST)
				result = Math.min(result, specSize);
		}
		return result;
	}
}
