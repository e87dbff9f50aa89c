package cn.com.belvirio.activity.fight;

import android.os.Looper;

import java.util.TimerTask;

class FirstLooperTimerTask extends TimerTask {
    final FlightQueryListActivity activity;

    FirstLooperTimerTask(FlightQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A timer thread has no Looper, so one is prepared here. loop() then keeps this thread
        // blocked.
        Looper.prepare();
        activity.refreshPaused = true;
        Looper.loop();
    }

}
