/*
 * Timer task that, when it fires, has the hour-room animation screen's close button shown on the
 * UI thread.
 */
package cn.com.belvirio.activity.hotel;

import java.util.TimerTask;

class AnimationTimerTask2 extends TimerTask {
	final HotelHourRoomAnimationActivity activity;

	AnimationTimerTask2(HotelHourRoomAnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 显示关闭按钮
		activity.runOnUiThread(new ShowViewRunnable(this));
	}
}
