/*
 * Counts down the verification-code button on the UI thread: each message 1 lowers the activity's
 * countdown and shows it on the button, and at zero or below restores the button text, re-enables
 * it and cancels the timer.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Handler;
import android.os.Message;

class VerifyCodeCountdownHandler extends Handler {
	final PayWriteBankContentActivity activity;

	VerifyCodeCountdownHandler(PayWriteBankContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			activity.countdown--;
			if (activity.countdown == 0 || activity.countdown < 1) {
				activity.checkCodeButton.setText("获取验证码");
				activity.checkCodeButton.setEnabled(true);
				activity.timer.cancel();
			} else {
				activity.checkCodeButton.setText(activity.countdown + "");
			}
			break;
		}
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
