/*
 * Runs the resend countdown on RetrievePasswordSendActivity. Each what 1 message takes one second
 * off countdownSeconds, shows the remaining seconds on a disabled resend button, and at zero
 * restores the button and cancels the timer.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Handler;
import android.os.Message;

class RetrievePasswordCountdownHandler extends Handler {

	final RetrievePasswordSendActivity activity;

	RetrievePasswordCountdownHandler(RetrievePasswordSendActivity retrievePasswordSendActivity) {
		this.activity = retrievePasswordSendActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// With countdownSeconds set to 60, the first message shows 59. It takes sixty
			// messages, one per second, to reach 0.
			activity.countdownSeconds--;
			if (activity.countdownSeconds == 0) {
				activity.resendButton
						.setText("重发验证码");
				activity.resendButton.setEnabled(true);
				activity.countdownTimer.cancel();
			} else {
				activity.resendButton.setText("重发验证码"
						+ activity.countdownSeconds + "秒");
				activity.resendButton.setEnabled(false);
			}
			break;
		}
		super.handleMessage(msg);
	}
}
