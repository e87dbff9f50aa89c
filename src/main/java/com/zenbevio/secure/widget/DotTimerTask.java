/*
 * Timer task that only posts an empty message, so the handler updates the dots on its own thread
 * instead of the timer's.
 */
package com.zenbevio.secure.widget;

import android.os.Handler;

import java.util.TimerTask;

class DotTimerTask extends TimerTask {
	final LoadingProgressDialog dialog;
	private final Handler handler;

	DotTimerTask(LoadingProgressDialog dialog, Handler handler) {
		this.dialog = dialog;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.sendEmptyMessage(0);
	}
}
