/*
 * Timer job that runs an IpFetchTask off the main thread.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Looper;

import java.util.TimerTask;

class PayQueryTimerTask extends TimerTask {
	final PayCenterActivity activity;

	PayQueryTimerTask(PayCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Timer threads have no Looper, so one is prepared first; loop() then holds the thread
		// until the looper quits.
		Looper.prepare();
		activity.new IpFetchTask().execute();
		Looper.loop();
	}

}
