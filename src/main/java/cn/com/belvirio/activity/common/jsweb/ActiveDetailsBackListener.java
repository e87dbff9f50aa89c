/*
 * Finishes the activity details screen when tapped, returning to the screen beneath it.
 */
package cn.com.belvirio.activity.common.jsweb;

import android.view.View;

/**
 * 活动详情返回
 */
class ActiveDetailsBackListener implements View.OnClickListener {
	final ActiveDetailsActivity activity;

	ActiveDetailsBackListener(ActiveDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
