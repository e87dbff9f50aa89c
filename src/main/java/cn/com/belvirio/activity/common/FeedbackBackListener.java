/*
 * Finishes the feedback screen when the view it is set on is tapped.
 */
package cn.com.belvirio.activity.common;

import android.view.View;

class FeedbackBackListener implements View.OnClickListener {
	final UserFeedBackActivity activity;

	FeedbackBackListener(UserFeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
