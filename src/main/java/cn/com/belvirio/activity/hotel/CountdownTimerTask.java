/*
 * Each time the Timer runs this task, it posts a what=1 message to the activity's handler, so
 * RegistCountdownHandler does the countdown work on the handler's thread.
 */
package cn.com.belvirio.activity.hotel;

import android.os.Message;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
    private final RegistHotelMenber activity;

    CountdownTimerTask(RegistHotelMenber activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}
