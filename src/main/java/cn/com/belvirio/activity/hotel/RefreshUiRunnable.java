/*
 * Runs on the UI thread for RefreshTimerTask and calls refreshList on the hour-room activity; both
 * queryMode branches make the same call.
 */
package cn.com.belvirio.activity.hotel;

class RefreshUiRunnable implements Runnable {

    final RefreshTimerTask timerTask;

    RefreshUiRunnable(RefreshTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        if (timerTask.activity.queryMode == 1)
            timerTask.activity.refreshList();
        else
            timerTask.activity.refreshList();
    }
}
