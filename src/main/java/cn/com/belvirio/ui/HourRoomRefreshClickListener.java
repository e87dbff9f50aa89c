/*
 * Starts loading more rows when the footer is tapped, ignoring taps while the footer reports a
 * load in progress.
 */
package cn.com.belvirio.ui;

import android.view.View;

class HourRoomRefreshClickListener implements View.OnClickListener {
	
	final AutoRefreshableListView listView;
	
	HourRoomRefreshClickListener(AutoRefreshableListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		if (!listView.footerView.isLoading) {
			listView.footerView.showLoading();
			listView.scrollListener.onLoadMore(listView);
		}
	}
}
