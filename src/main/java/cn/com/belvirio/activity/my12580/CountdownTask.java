/*
 * On each timer run, sends a what=1 message to the login screen's handler, so the countdown views
 * are updated there and not on the timer thread.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

	final LoginHome.SendCodeTask host;

	CountdownTask(final LoginHome.SendCodeTask host) {
		this.host = host;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		host.outer.loginHandler.sendMessage(message);
	}

}
