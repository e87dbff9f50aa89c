/*
 * Runnable that starts the airport chooser's inner AirportLoadTask; each run creates and executes
 * a new task instance.
 */
package cn.com.belvirio.activity.fight;

class AirportLoadRunnable implements Runnable {
    final ChooseAirPortActivity activity;

    AirportLoadRunnable(ChooseAirPortActivity chooseAirPortActivity) {
        this.activity = chooseAirPortActivity;
    }

    @Override
    public void run() {
        this.activity.new AirportLoadTask().execute(new Void[0]);
    }
}
