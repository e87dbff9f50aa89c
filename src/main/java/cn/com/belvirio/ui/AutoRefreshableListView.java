/*
 * A ListView that reports scroll direction to a ScrollListener and calls its onLoadMore when the
 * last row is reached. When the adapter has at least LOAD_THRESHOLD rows, it adds a loading footer
 * with a click listener. A load request sets requested, which blocks further requests until
 * resetRequested is called. The static isLoading flag, shared by every instance, also blocks them.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import cn.com.belvirio.utils.LogUtils;

public class AutoRefreshableListView extends ListView implements AbsListView.OnScrollListener {

	private static final String TAG = AutoRefreshableListView.class.getSimpleName();

	private static final int LOAD_THRESHOLD = 10;
	public static boolean isLoading = false;

	/**
	 * 滚动 历史position
	 */
	int lastPosition = 0;
	// 监听
	ScrollListener scrollListener = null;
	/**
	 * 为滚动到底部加载的布局
	 */
	public LoadingRefreshView footerView = null;
	ProgressBar progressBar = null;
	boolean requested = false;

	Context context;

	/**
	 * Only this constructor registers the scroll listener that load-more depends on.
	 */
	public AutoRefreshableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		setOnScrollListener(this);
	}

	public AutoRefreshableListView(Context context) {
		super(context, null);
		this.context = context;
	}

	/**
	 * 设置Style
	 */
	public AutoRefreshableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * 设置适配器
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {

		if (footerView != null) {
			removeFooterView(footerView);
		}

		// The footer appears only if setScrollListener was called before setAdapter.
		if (adapter.getCount() >= LOAD_THRESHOLD && scrollListener != null) {

			footerView = new LoadingRefreshView(context, null);
			LayoutParams p = new LayoutParams(LayoutParams.FILL_PARENT, 72);
			footerView.setLayoutParams(p);
			// The footer is added before super.setAdapter, the order older ListView versions need
			// for footers to show.
			addFooterView(footerView);
			footerView.init();
			footerView.setOnClickListener(new RefreshClickListener(this));

		} else {

			if (footerView != null) {
				removeFooterView(footerView);
			}
		}

		super.setAdapter(adapter);
	}

	public void setScrollListener(ScrollListener listener) {
		scrollListener = listener;
	}

	public static interface ScrollListener {
		public void onLoadMore(AutoRefreshableListView view);

		public void onScrollStateChanged(int direction);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 向下滑动
		LogUtils.d(TAG, lastPosition + "   " + getLastVisiblePosition());
		// Both the previous and the current last visible position must exceed 2. A drop, such as 8
		// then 6, reports 2, labelled 下滑; a rise reports 1.
		if (lastPosition > 2 & getLastVisiblePosition() > 2 && getLastVisiblePosition() < lastPosition) {
			if (scrollListener != null) {
				scrollListener.onScrollStateChanged(2);
			}
			LogUtils.d(TAG, "下滑");
			// 向上滑动
		} else if (lastPosition > 2 & getLastVisiblePosition() > 2 && getLastVisiblePosition() > lastPosition) {
			if (scrollListener != null) {
				scrollListener.onScrollStateChanged(1);
			}
			LogUtils.d(TAG, "上滑");
		}

		lastPosition = getLastVisiblePosition();

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getAdapter returns the footer-wrapping adapter, so its count includes the footer. With
		// 20 data rows the count is 21, and the request fires at a scroll-state change when
		// position 20, the footer, is the last visible.
		if (scrollListener != null && !requested && lastPosition != 0 && !isLoading && getAdapter() != null
				&& lastPosition == (getAdapter().getCount() - 1) && lastPosition >= LOAD_THRESHOLD) {
			requested = true;
			scrollListener.onLoadMore(this);
		}
	}

	public void resetRequested() {
		requested = false;
	}

}
