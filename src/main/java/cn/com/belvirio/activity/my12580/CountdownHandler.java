/*
 * Runs each countdown tick on the handler's thread. Every message with what 1 lowers the
 * activity's countdown by one and refreshes the send-code button, for example 60 becomes 59 and
 * shows "59秒后重新获取". At zero the button is re-enabled and the timer is cancelled.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时控制器
 */
class CountdownHandler extends Handler {

	final ConfirmLevelActivity activity;

	/**
	 * 构造器
	 */
	CountdownHandler(ConfirmLevelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.countdown--;
			if (activity.countdown == 0) {
				activity.sendCodeButton.setText("获取密码");
				activity.sendCodeButton.setEnabled(true);
				activity.countdownTimer.cancel();
			} else {
				activity.sendCodeButton.setText(activity.countdown + "秒后重新获取");
				activity.sendCodeButton.setEnabled(false);
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
