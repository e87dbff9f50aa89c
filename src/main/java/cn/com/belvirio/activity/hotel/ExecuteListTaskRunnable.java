/*
 * Starts a fresh HotelListTask on each run, because an AsyncTask instance can execute only once.
 */
package cn.com.belvirio.activity.hotel;

class ExecuteListTaskRunnable implements Runnable {
	final HotelHourRoomListActivity activity;

	ExecuteListTaskRunnable(HotelHourRoomListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.new HotelListTask().execute();
	}
}
