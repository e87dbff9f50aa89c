/*
 * Runnable that starts the activity's LoadDetailTask, creating a new task instance on each run.
 */
package cn.com.belvirio.activity.hotel;

class IntroTaskRunnable implements Runnable {
	final IntruductionActivity activity;

	IntroTaskRunnable(IntruductionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.new LoadDetailTask().execute();
	}
}
