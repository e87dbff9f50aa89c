package cn.com.belvirio.activity.hotel;

import java.util.TimerTask;

/**
 * A TimerTask runs off the UI thread, so the query start is posted to the UI thread.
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
