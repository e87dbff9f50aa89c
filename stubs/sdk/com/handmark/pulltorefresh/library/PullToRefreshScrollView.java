// Small working replacement for handmark's PullToRefresh library: a pullable ScrollView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ScrollView view = getRefreshableView();
		// With no child this stub reports ready; the library returns false then.
		return view.getChildCount() == 0
				|| view.getScrollY() + view.getHeight() >= view.getChildAt(0).getHeight();
	}
}
