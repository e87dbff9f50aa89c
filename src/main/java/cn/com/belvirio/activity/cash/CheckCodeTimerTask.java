/*
 * On each timer run it posts a message with what=1 to `GetCashActivity`'s handler, moving the work
 * from the `Timer`'s background thread onto the handler's looper thread.
 */
package cn.com.belvirio.activity.cash;

import android.os.Message;

import java.util.TimerTask;

class CheckCodeTimerTask extends TimerTask {
    final GetCashActivity activity;

    CheckCodeTimerTask(GetCashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        activity.handler.sendMessage(msg);
    }
}
