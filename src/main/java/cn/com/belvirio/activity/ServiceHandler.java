package cn.com.belvirio.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Starts the notice query on the main thread when the timer asks for it.
 */
class ServiceHandler extends Handler {
	final NoticeColumnService service;

	ServiceHandler(NoticeColumnService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		service.new NotifyNoticesTask().execute();
	}
}
