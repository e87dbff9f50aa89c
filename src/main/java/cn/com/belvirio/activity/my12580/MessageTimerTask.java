/*
 * Timer task that sends a message with what = 1 to the given Handler each time it runs. It runs on
 * the Timer's thread, and the message is handled on the Handler's own looper thread.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class MessageTimerTask extends TimerTask {
	private final Handler handler;
	final ChangePhoneNumberSendClickListener owner;

	MessageTimerTask(ChangePhoneNumberSendClickListener receiver, Handler handler) {
		this.owner = receiver;
		this.handler = handler;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		this.handler.sendMessage(message);
	}
}
