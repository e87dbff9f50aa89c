/*
 * Timer job that, on each run, posts a new message with what 1 to the activity's handler, moving
 * the work from the timer thread to the handler's thread.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Message;

import java.util.TimerTask;

class VerifyCodeTimerTask extends TimerTask {
	final PayWriteBankContentActivity activity;

	VerifyCodeTimerTask(PayWriteBankContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = new Message();
		// 倒计时消息
		message.what = 1;
		activity.handler.sendMessage(message);
	}
}
