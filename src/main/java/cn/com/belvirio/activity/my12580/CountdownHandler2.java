/*
 * Handler that drives the dynamic-password button's countdown. Each what=1 message takes one off
 * the host's counter and relabels the button. At zero it re-enables the button and cancels the
 * host's timer.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时Handler
 */
class CountdownHandler2 extends Handler {

	final LoginHome host;

	CountdownHandler2(final LoginHome host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			host.countdownSeconds--;
			// Example: starting from 60, one tick shows 59秒后重新获取 and keeps the button disabled;
			// from 1, a tick reaches 0 and restores the label.
			if (host.countdownSeconds == 0) {
				host.getPwdSendButton.setText("获取动态密码");
				host.getPwdSendButton.setEnabled(true);
				// 取消任务
				host.countdownTimer.cancel();
			} else {
				host.getPwdSendButton.setText(host.countdownSeconds + "秒后重新获取");
				host.getPwdSendButton.setEnabled(false);
			}
			break;
		}
		super.handleMessage(msg);
	}

}
