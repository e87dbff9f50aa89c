/*
 * A ScrollView that turns off over-scroll effects and reports each scroll change to one optional
 * listener. Each constructor creates a CommentScrollHandler for this view and then runs initView,
 * which stores the context and converts 50 dp to pixels. onScrollChanged lets the superclass
 * update first, then passes only the new top offset to the listener.
 */
package cn.com.belvirio.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * @description 滚动位置变化时通知监听器的 ScrollView
 */
public class CommnetScrollView extends ScrollView {
	private Context context;
	private Handler handler;
	private static final float DRAG_FACTOR = 0.4F;
	/**
	 * Static, so every instance shares it, and each construction recomputes it from that
	 * instance's screen density.
	 */
	private static int scrollThresholdPx;
	View childView;
	int pullOffset = 0;
	boolean pulling = false;
	int lastScrollY = 0;
	private ScrollListener scrollListener;
	private float startY;

	public CommnetScrollView(Context context) {
		super(context);
		handler = new CommentScrollHandler(this);
		initView(context);
	}

	public CommnetScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new CommentScrollHandler(this);
		initView(context);
	}

	public CommnetScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		handler = new CommentScrollHandler(this);
		initView(context);
	}

	@SuppressLint("NewApi")
	private void initView(Context context) {
		this.context = context;
		scrollThresholdPx = dpToPx(50.0F);
		setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	public int dpToPx(float dp) {
		// densityDpi / 160 gives the scale, and adding 0.5 before the int cast rounds to the
		// nearest pixel. For example, at 480 dpi the scale is 3.0, so 50 dp gives 150.5 and then
		// 150 px. This needs context, which initView assigns before its first call.
		float scale = this.context.getResources().getDisplayMetrics().densityDpi / 160.0f;
		return (int) (dp * scale + 0.5f);
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	@Override
	public int computeVerticalScrollRange() {
		return super.computeVerticalScrollRange();
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The listener is optional, and only the vertical offset t is forwarded; horizontal
		// changes are dropped.
		if (scrollListener != null)
			scrollListener.onScroll(t);
	}

	public interface ScrollListener {
		void onScroll(int scrollY);
	}
}
