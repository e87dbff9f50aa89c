/*
 * On its first start command the service queues AlarmRunnable on its handler one second later and
 * at once asks to stop itself. The started flag stops later commands to the same instance from
 * queuing it again.
 */
package cn.com.belvirio.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * 首次启动时延时一秒执行任务，并停止自身
 * */
public class AlarmService extends Service {
	boolean started = false;
	Handler handler = new Handler();
	Runnable stopRunnable = new AlarmRunnable(this);

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		if (!started) {
			started = true;
			handler.postDelayed(stopRunnable, 1000);
			stopSelf();
		}
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
