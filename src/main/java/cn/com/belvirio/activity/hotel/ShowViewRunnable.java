/*
 * Makes the animation activity's close button visible; AnimationTimerTask2 posts it to the UI
 * thread because views may only change there.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class ShowViewRunnable implements Runnable {
	final AnimationTimerTask2 task;

	ShowViewRunnable(AnimationTimerTask2 task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.closeImage.setVisibility(View.VISIBLE);
	}
}
