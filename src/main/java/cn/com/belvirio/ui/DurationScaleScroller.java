package cn.com.belvirio.ui;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 滚动速度控制类,可以控制组件滚动的速度快慢<br>
 *         原理:重写Scroller的startScroll,按比例缩放滚动时长 <br>
 *         使用方法:DurationScaleScroller s = new DurationScaleScroller(Context
 *         context); s.setScale(2); //设置让组件的滚动时长变为原来的2倍
 */
public class DurationScaleScroller extends Scroller {

	/**
	 * Factor 1 leaves every duration exactly as the caller passed it.
	 */
	private double scale = 1;

	public DurationScaleScroller(Context context) {
		super(context);
	}

	public DurationScaleScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	/**
	 * Set the factor to scale the duration by.
	 */
	public void setScale(double scale) {
		this.scale = scale;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The scaled duration is truncated to int, e.g. 250 ms at scale 1.5 gives 375, and 333 ms
		// at 0.5 gives 166.
		super.startScroll(startX, startY, dx, dy, (int) (duration * scale));

	}
}
