package cn.com.belvirio.activity.hotel;

import java.util.TimerTask;

/**
 * A TimerTask runs on the Timer's own thread, so the work is handed to the UI thread.
 */
class RefreshTimerTask extends TimerTask {

    final HotelHourRoomListActivity activity;

    RefreshTimerTask(HotelHourRoomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new RefreshUiRunnable(this));
    }
}
