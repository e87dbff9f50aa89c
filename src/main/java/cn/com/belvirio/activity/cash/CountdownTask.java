/*
 * A timer tick that posts a what = 1 message to the handler of the activity owning the given
 * CaptchaTask. The countdown UI is then updated on that handler's thread rather than on the timer
 * thread.
 */
package cn.com.belvirio.activity.cash;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final ExtractOrRechargeTrafficActivity.CaptchaTask task;

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        task.owner().handler.sendMessage(msg);
    }

    CountdownTask(ExtractOrRechargeTrafficActivity.CaptchaTask task) {
        this.task = task;
    }
}
