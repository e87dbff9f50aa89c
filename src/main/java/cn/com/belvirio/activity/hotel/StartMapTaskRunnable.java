/*
 * Starts a HotelSearchTask on the query activity when run, without checking queryMode.
 */
package cn.com.belvirio.activity.hotel;

class StartMapTaskRunnable implements Runnable {

    final HotelQueryList activity;

    StartMapTaskRunnable(HotelQueryList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.new HotelSearchTask().execute(new Void[0]);
    }
}
