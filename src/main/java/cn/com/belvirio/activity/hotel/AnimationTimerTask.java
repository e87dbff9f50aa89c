/*
 * Timer task that, each time its timer fires on the timer's background thread, posts a
 * LaunchRoomListRunnable to the activity's UI thread.
 */
package cn.com.belvirio.activity.hotel;

import java.util.TimerTask;

class AnimationTimerTask extends TimerTask {
    final HotelHourRoomAnimationActivity activity;

    AnimationTimerTask(HotelHourRoomAnimationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new LaunchRoomListRunnable(this));
    }
}
