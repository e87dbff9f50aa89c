/*
 * Connects the pull-to-refresh library to MainActivity: each pull on the ScrollView calls
 * loadNotice(), the same loader that the retry button uses.
 */
package cn.com.belvirio.activity;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	final MainActivity activity;

	PullRefreshListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		this.activity.loadNotice();
	}
}
