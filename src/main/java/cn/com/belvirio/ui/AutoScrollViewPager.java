/*
 * A ViewPager that turns pages on a timer: a Handler message calls scrollToNext and then reposts
 * itself every interval until stopAutoScroll removes it. A finger press pauses auto-scrolling, and
 * the release or cancel restarts it. At the first or last page, the border mode decides whether
 * the parent may take the drag or the pager jumps to the other end. On construction, ViewPager's
 * private scroller is replaced by reflection with a DurationScaleScroller, which setScrollFactor
 * adjusts.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {

	/**
	 * 默认的自动滚动时间间隔
	 */
	public static final int DEFAULT_INTERVAL = 1500;
	/**
	 * 边界模式, none为无模式
	 */
	public static final int SLIDE_MODE_NONE = 0;
	/**
	 * 边界模式, outer为滑到边界时跳到另一端
	 */
	public static final int SLIDE_MODE_OUTER = 1;
	/**
	 * 自动滚动的方向, right为从左向右
	 */
	public static final int DIRECTION_RIGHT = 0;
	/**
	 * 自动滚动的方向, left为从右向左
	 */
	public static final int DIRECTION_LEFT = 1;
	/**
	 * 边界模式, both为滑到边界时交给父控件处理
	 */
	public static final int SLIDE_MODE_BOTH = 2;
	/**
	 * 默认边界模式
	 */
	public static final int SLIDE_MODE_DEFAULT = 0;

	private static final int SCROLL_WHAT = 0;

	/**
	 * Created in the constructor, so it posts to the looper of the thread that builds the view.
	 */
	private Handler handler; // 实现轮播的Handler

	private long interval = DEFAULT_INTERVAL; // 轮播间隔时间
	private int direction = DIRECTION_LEFT; // 轮播的方向，默认向左
	private boolean cycle = true; // 是否循环.
	/**
	 * 停止滚动------------ 当手指触摸时，是否停止滚动，为true时，手指触摸将会使得自动滚动停止
	 */
	private boolean stopScrollWhenTouch = true;
	/**
	 * 滑到最左边或者最右边时的边界模式
	 */
	private int slideBorderMode = SLIDE_MODE_DEFAULT;
	/**
	 * 是否支持滚动动画.
	 */
	private boolean smoothScroll = true;
	/**
	 * 是否自动滚动
	 */
	private boolean autoScrolling = false;
	/**
	 * 被手指触摸而暂停滚动.
	 */
	private boolean pausedByTouch = false;
	/**
	 * 当前X座标.
	 */
	private float currentX = 0.0f;
	/**
	 * 首次按下是的x座标。
	 */
	private float downX = 0.0f;

	/**
	 * Stays null when the reflective swap fails.
	 */
	private DurationScaleScroller scroller = null;

	public AutoScrollViewPager(Context context) {
		super(context);
		initScroller();
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller();
	}

	/**
	 * 初始化scroller
	 */
	private void initScroller() {
		handler = new ScrollHandler();
		injectScroller();
	}

	/**
	 * 开始自动滚动
	 * 若没有配置 {@link #setInterval(long)}, 滚动间隔则为{@link #DEFAULT_INTERVAL}
	 */
	public void startAutoScroll() {
		autoScrolling = true;
		scheduleNext(interval);
	}

	/**
	 * 延迟后自动滚动
	 * @param delay
	 * 					延迟时间.
	 */
	public void startAutoScrollDelayed(int delay) {
		autoScrolling = true;
		scheduleNext(delay);
	}

	/**
	 * 停止自动滚动
	 */
	public void stopAutoScroll() {
		autoScrolling = false;
		handler.removeMessages(SCROLL_WHAT);
	}

	/**
	 * 设置滚动因子
	 * 
	 * @param mScrollFactor
	 *            滚动因子
	 */
	public void setScrollFactor(double mScrollFactor) {
		scroller.setScale(mScrollFactor);
	}

	/**
	 * 延期发送消息
	 * 
	 * @param delayTime
	 *            延期时间
	 */
	private void scheduleNext(long delayTime) {
		// Removing first keeps at most one pending scroll message, so a restart or a new interval
		// never stacks timers.
		handler.removeMessages(SCROLL_WHAT);
		handler.sendEmptyMessageDelayed(SCROLL_WHAT, delayTime);
	}

	/**
	 * 使用reflection 设置interpoator，加速
	 */
	private void injectScroller() {
		try {
			// ViewPager's own scroller and its static interpolator. Any failure is only printed and
			// scroller stays null, and setScrollFactor needs this to have succeeded.
			Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
			scrollerField.setAccessible(true);

			Field Interpolator = ViewPager.class.getDeclaredField("sInterpolator");
			Interpolator.setAccessible(true);

			scroller = new DurationScaleScroller(getContext(), (Interpolator) Interpolator.get(null));
			// 参数
			scrollerField.set(this, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 滑到下一个，若条件允许
	 */
	public void scrollToNext() {
		PagerAdapter adapter = getAdapter();
		int currentItem = getCurrentItem();
		if (adapter != null) {
			int count = adapter.getCount();
			// With zero or one page there is nowhere to go, but the handler still reposts.
			if (count <= 1) {
				return;
			}
			// DIRECTION_RIGHT walks backwards through the indices, and any other value walks
			// forwards. Example: with 5 pages and current page 4, forward gives 5 == count, so
			// with cycle on the pager wraps to 0, and with cycle off it stays put.
			int nextItem = (direction == DIRECTION_RIGHT ? currentItem - 1 : currentItem + 1);
			// 超出首端
			if (nextItem < 0) {
				if (cycle) {
					// 到尽头后循环，滑动到尾端
					setCurrentItem(count - 1, smoothScroll);
				}
			} else if (nextItem == count) {
				// 到尽头后循环，滑动到首端
				if (cycle) {
					setCurrentItem(0, smoothScroll);
				}
			} else {
				// Moves within the range always animate, whatever smoothScroll says; only the
				// wrap-around jumps follow it.
				setCurrentItem(nextItem, true);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// 当手指触碰时，暂停滚动
		if (stopScrollWhenTouch) {
			// pausedByTouch is set only when auto-scroll was running, so a release restarts only
			// what a press stopped. The restart waits a full interval.
			if (ev.getAction() == MotionEvent.ACTION_DOWN && autoScrolling) {
				pausedByTouch = true;
				stopAutoScroll();
			} else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)
					&& pausedByTouch) {
				pausedByTouch = false;
				startAutoScroll();
			}
		}
		// 滑到边界时按边界模式处理
		if ((slideBorderMode == SLIDE_MODE_BOTH || slideBorderMode == SLIDE_MODE_OUTER)) {
			currentX = ev.getX();

			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				downX = currentX;
			}

			int currentItem = getCurrentItem();
			PagerAdapter adapter = getAdapter();
			int count = adapter == null ? 0 : adapter.getCount();

			// && binds tighter than ||, so the test is true when dragging right on page 0 or left
			// on the last page. The press itself, where downX equals currentX, matches either
			// case.
			if (currentItem == 0 && downX <= currentX || currentItem == count - 1 && downX >= currentX) {

				if (slideBorderMode == SLIDE_MODE_BOTH) {
					// SLIDE_MODE_BOTH lets the parent intercept, so it can take the drag past the
					// edge.
					getParent().requestDisallowInterceptTouchEvent(false);
				} else {
					// SLIDE_MODE_OUTER jumps to the mirrored index once the finger has moved: with
					// 5 pages, 0 goes to 4 and 4 goes to 0.
					if (count > 1 && downX != currentX) {
						// 跳到另一端
						setCurrentItem(count - currentItem - 1, smoothScroll);
					}

					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return super.onTouchEvent(ev);
			}
		}
		// Away from the borders, or with SLIDE_MODE_NONE, the parent is kept from intercepting, so
		// the pager owns the drag.
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.onTouchEvent(ev);
	}

	/**
	 * 获取自定义轮播间隔时间.
	 * @return
	 */
	public long getInterval() {
		return interval;
	}

	/**
	 * 设置轮播间隔时间.
	 * @param interval
	 */
	public void setInterval(long interval) {
		this.interval = interval;
	}

	/**
	 * 获取方向
	 * @return
	 */
	public int getDirection() {
		// Any stored value other than DIRECTION_RIGHT is reported as DIRECTION_LEFT, which matches
		// how scrollToNext treats it.
		return (direction == DIRECTION_RIGHT ? DIRECTION_RIGHT : DIRECTION_LEFT);
	}

	/**
	 * 设置方向
	 * @param direction
	 */
	public void setDirection(int direction) {
		this.direction = direction;
	}

	/**
	 * 是否循环
	 * 
	 * @return
	 */
	public boolean isCycle() {
		return cycle;
	}

	/**
	 * 设置是够循环.
	 * @param cycle
	 */
	public void setCycle(boolean cycle) {
		this.cycle = cycle;
	}

	/**
	 * 是否在触摸时停止滚动.
	 * @return
	 */
	public boolean isStopScrollWhenTouch() {
		return stopScrollWhenTouch;
	}

	/**
	 * 设置当触摸时滚动是否停止.
	 * @param stopScrollWhenTouch
	 */
	public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
		this.stopScrollWhenTouch = stopScrollWhenTouch;
	}

	/**
	 * 获取边界模式
	 * @return
	 */
	public int getSlideBorderMode() {
		return slideBorderMode;
	}

	/**
	 * 设置边界滚动模式.
	 * <li>{@link #SLIDE_MODE_NONE}
	 * <li>{@link #SLIDE_MODE_OUTER}   拖到边界时跳到另一端
	 * <li>{@link #SLIDE_MODE_BOTH}    拖到边界传递到父控件
	 * <li>{@link #SLIDE_MODE_DEFAULT}
	 * @param slideBorderMode
	 *            默认为{@link #SLIDE_MODE_DEFAULT}
	 */
	public void setSlideBorderMode(int slideBorderMode) {
		this.slideBorderMode = slideBorderMode;
	}

	/**
	 * 滑动时，是否有渐入渐出动画
	 * @return
	 *         如果有动画，则返回true, 否则话false
	 */
	public boolean isSmoothScroll() {
		return smoothScroll;
	}

	/**
	 * 设置是否开启滚动动画.
	 * @param smoothScroll
	 */
	public void setSmoothScroll(boolean smoothScroll) {
		this.smoothScroll = smoothScroll;
	}

	private class ScrollHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			switch (msg.what) {
			case SCROLL_WHAT:
				scrollToNext(); // 滚动到下一页
				// Rescheduling follows every scroll, so the cycle repeats until stopAutoScroll.
				scheduleNext(interval); // 重复发消息
				break;

			default:
				break;
			}
		}

	}

}
