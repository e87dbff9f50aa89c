package cn.com.belvirio.activity.common;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the number of characters typed (message 1001, the count in arg1).
 */
class FeedbackHandler extends Handler {
	final UserFeedBackActivity activity;

	FeedbackHandler(UserFeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1001) {
			activity.fontCountView.setText(msg.arg1 + "/" + activity.MAX_LENGTH);
		}
	}
}
