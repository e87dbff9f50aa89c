/*
 * Starts a NearSearchTask on the query activity when run, without checking queryMode.
 */
package cn.com.belvirio.activity.hotel;

class StartListTaskRunnable implements Runnable {

    final HotelQueryList activity;

    StartListTaskRunnable(HotelQueryList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.new NearSearchTask().execute(new Void[0]);
    }
}
