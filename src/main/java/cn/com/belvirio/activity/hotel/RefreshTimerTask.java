package cn.com.belvirio.activity.hotel;

import java.util.TimerTask;

/**
 * Posted to the activity's handler; the work is handed to the UI thread.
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
