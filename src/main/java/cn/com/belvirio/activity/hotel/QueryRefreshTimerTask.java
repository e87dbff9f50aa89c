package cn.com.belvirio.activity.hotel;

import java.util.TimerTask;

/**
 * Posted to the activity's handler; the query start is handed to the UI thread.
 */
class QueryRefreshTimerTask extends TimerTask {

    final HotelQueryList activity;

    QueryRefreshTimerTask(HotelQueryList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new QueryRefreshUiRunnable(this));
    }
}
