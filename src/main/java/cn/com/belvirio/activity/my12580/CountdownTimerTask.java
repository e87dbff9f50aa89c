/*
 * Timer tick that sends a what-1 message to the activity's handler, so the countdown work runs
 * there and not on the timer thread.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Message;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {

	final ConfirmLevelActivity.SendCodeTask task;

	/**
	 * 构造器
	 */
	CountdownTimerTask(ConfirmLevelActivity.SendCodeTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1;
		task.activity.handler.sendMessage(msg);
	}

}
