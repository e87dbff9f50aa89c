// Small working replacement for handmark's PullToRefresh library: a pullable ListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setId(android.R.id.list);
		// The list's first row is the library's pull indicator, so the app's rows start at 1.
		listView.addHeaderView(new View(context), null, false);
		return listView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView view = getRefreshableView();
		return view.getCount() == 0 || (view.getFirstVisiblePosition() == 0
				&& (view.getChildCount() == 0 || view.getChildAt(0).getTop() >= 0));
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView view = getRefreshableView();
		return view.getCount() == 0 || view.getLastVisiblePosition() == view.getCount() - 1;
	}
}
