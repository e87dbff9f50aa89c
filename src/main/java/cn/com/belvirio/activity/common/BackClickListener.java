/*
 * Finishes the system notice screen when the view it is set on is tapped.
 */
package cn.com.belvirio.activity.common;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final SystemNoticeActivity activity;

	BackClickListener(SystemNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
