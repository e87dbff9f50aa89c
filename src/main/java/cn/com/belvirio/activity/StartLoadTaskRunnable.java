/*
 * Starts a new MainActivity.LoadDataTask on each run, because an AsyncTask instance can execute
 * only once.
 */
package cn.com.belvirio.activity;

class StartLoadTaskRunnable implements Runnable {
	final MainActivity activity;

	StartLoadTaskRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.new LoadDataTask().execute(new Void[0]);
	}
}
