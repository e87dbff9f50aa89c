package cn.com.belvirio.activity.fight;

/**
 * Starts a new PassengerLoadTask on ChoosePassengerActivity whenever it runs, creating a fresh
 * task object each time.
 */
class LoadPassengersRunnable implements Runnable {
    final ChoosePassengerActivity activity;

    LoadPassengersRunnable(ChoosePassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.new PassengerLoadTask()
                .execute();
    }
}
