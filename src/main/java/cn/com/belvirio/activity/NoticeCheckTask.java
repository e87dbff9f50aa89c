/*
 * Timer task that only sends empty message 0 to the service's handler, so the real work runs on
 * that handler's thread, not the timer's.
 */
package cn.com.belvirio.activity;

import java.util.TimerTask;

class NoticeCheckTask extends TimerTask {
	final NoticeColumnService service;

	NoticeCheckTask(NoticeColumnService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.handler.sendEmptyMessage(0);
	}
}
