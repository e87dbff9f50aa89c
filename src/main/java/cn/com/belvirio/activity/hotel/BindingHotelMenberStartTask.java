/*
 * Runnable that starts the member check: each run builds a new CheckMemberTask on the activity and
 * executes it.
 */
package cn.com.belvirio.activity.hotel;

class BindingHotelMenberStartTask implements Runnable {
    final BindingHotelMenber activity;

    BindingHotelMenberStartTask(BindingHotelMenber activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.new CheckMemberTask().execute();
    }
}
