/*
 * Starts a fresh QueryHotelMemberTask on RegistHotelMenber each time it runs, since an AsyncTask
 * instance executes only once.
 */
package cn.com.belvirio.activity.hotel;

class RegistSendCodeRunnable implements Runnable {
    private final RegistHotelMenber activity;

    RegistSendCodeRunnable(RegistHotelMenber activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.new QueryHotelMemberTask().execute();
    }
}
