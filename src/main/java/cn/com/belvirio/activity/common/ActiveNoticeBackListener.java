/*
 * Back-button click handler that finishes the notice activity it was constructed with, ending that
 * screen.
 */
package cn.com.belvirio.activity.common;

import android.view.View;

class ActiveNoticeBackListener implements View.OnClickListener {
	final ActiveNoticeActivity activity;

	ActiveNoticeBackListener(ActiveNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
