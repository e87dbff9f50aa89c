/*
 * Runs on the UI thread for QueryRefreshTimerTask and starts a new search: NearSearchTask when
 * queryMode is 1, HotelSearchTask for any other value. The hand-off matters because
 * AsyncTask.execute must be called on the UI thread.
 */
package cn.com.belvirio.activity.hotel;

class QueryRefreshUiRunnable implements Runnable {

    final QueryRefreshTimerTask timerTask;

    QueryRefreshUiRunnable(QueryRefreshTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        if (timerTask.activity.queryMode == 1)
            timerTask.activity.new NearSearchTask().execute(new Void[0]);
        else
            timerTask.activity.new HotelSearchTask().execute(new Void[0]);
    }
}
