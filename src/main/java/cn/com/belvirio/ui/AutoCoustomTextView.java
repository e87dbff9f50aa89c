/*
 * Shrinks a TextView's font to fit its width. On every text change and every width change it
 * measures the text with a private paint copy and steps the size down from the original by 2 sp.
 * It stops when the text fits, when enough lines fit in the height, or when it reaches the 10 sp
 * floor.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoCoustomTextView extends TextView {

	/**
	 * 用于测量文字的画笔
	 */
	private Paint paint;
	/**
	 * 原始文字大小
	 */
	private float originalSize;
	/**
	 * 最小文字大小
	 */
	private float minSize;
	/**
	 * 最小文字大小 10
	 */
	private static float MIN_TEXT_SIZE = 10;
	/**
	 * 最大文字大小
	 */
	private static float MAX_TEXT_SIZE = 28;

	public AutoCoustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	/**
	 * 初始化当前控件的画笔属性
	 */
	private void initPaint() {
		// 复制原TextView的画笔
		paint = new Paint();
		// Measuring uses a copy, so trial sizes never touch the paint the view draws with.
		paint.set(getPaint());
		// 获取原文字大小
		originalSize = getTextSize() / getContext().getResources().getDisplayMetrics().scaledDensity;
		// 如果TextSize不大于最小文字大小则赋值最大文字大小
		originalSize = originalSize <= MIN_TEXT_SIZE ? MAX_TEXT_SIZE : originalSize;
		// 设置最小文字大小
		minSize = MIN_TEXT_SIZE;
	}

	/**
	 * 改变字体大小以适应控件大小
	 * 
	 * @param text
	 *            输入文字
	 * @param width
	 *            控件宽度
	 */
	private void resizeText(String text, int width) {
		// A width of 0, as before the first layout, skips resizing; onSizeChanged retries once the
		// width is known.
		if (width > 0) {
			/* 去掉内边距后的可用宽度 */
			int adjustedWidth = width - getPaddingLeft() - getPaddingRight();
			/* 设置字体原始大小 */
			float trySize = originalSize;
			float scaledSize = trySize * getContext().getResources().getDisplayMetrics().scaledDensity;
			// 设置字体大小.(sp)
			paint.setTextSize(scaledSize);
			// 逐步缩小文字大小，直到文字的宽度不超过控件的宽度。
			while (trySize > minSize && paint.measureText(text) > adjustedWidth) {
				// 文字的大小 -2.0f
				trySize -= 2.0f;
				// 返回描述所用字体结构的一个字体效果，如：基线
				Paint.FontMetrics fontMetrics = paint.getFontMetrics();
				// 控件高度/(行高+2)，即可容纳的行数
				float size = (float) (getHeight() / (Math.ceil(fontMetrics.descent - fontMetrics.top) + 2.0));
				// 可容纳行数不少于所需行数且不少于1.75时停止缩小
				boolean isEnd = size >= paint.measureText(text) / adjustedWidth & size >= 1.75f;
				// Example: a height of 100 px and a 30 px line give 100 / 32 = 3.125 lines, and
				// text 600 px wide in 250 px needs 2.4 lines, so shrinking stops. The metrics come
				// from the paint before this step's reduction, but trySize is already 2 sp
				// smaller.
				if (isEnd) {
					break;
				}
				// 文字大小小于最小文字大小
				if (trySize <= minSize) {
					// 此时文字大小为最小文字大小
					trySize = minSize;
					break;
				}
				scaledSize = trySize * getContext().getResources().getDisplayMetrics().scaledDensity;
				paint.setTextSize(scaledSize);
			}
			// setTextSize(float) takes sp, which is trySize's unit.
			setTextSize(trySize);
		}
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
		// 调用系统本身的onTextChanged
		super.onTextChanged(text, start, before, after);
		// 获取当前控件宽度
		resizeText(text.toString(), this.getWidth());
	}

	@Override
	protected void onSizeChanged(int widthNow, int heightNow, int widthBefore, int heightBefore) {
		// 当控件宽度改变时
		if (widthNow != widthBefore) {
			String text = this.getText().toString();
			resizeText(text, widthNow);
		}
	}
}
