/*
 * When the list reaches its end, asks for the next page of system notices by moving the activity's
 * page counter forward and starting a new load.
 */
package cn.com.belvirio.activity.common;

import cn.com.belvirio.ui.AutoRefreshableListView;

/**
 * 加载下一页系统公告
 */
class RefreshListener implements AutoRefreshableListView.ScrollListener {
	final SystemNoticeActivity activity;

	RefreshListener(SystemNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(AutoRefreshableListView view) {
		// Incremented before the request is built; for example, page 1 becomes 2 and "2" is sent.
		activity.page++;
		activity.request.page = String.valueOf(activity.page);
		activity.new LoadNoticesTask().execute();
		// Reset right after the task starts, not when it finishes, so the list can ask again while
		// this page is still loading.
		view.resetRequested();
	}

	@Override
	public void onScrollStateChanged(int direction) {
	}
}
