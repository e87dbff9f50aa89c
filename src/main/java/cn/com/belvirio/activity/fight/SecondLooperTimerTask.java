package cn.com.belvirio.activity.fight;

import android.os.Looper;

import java.util.TimerTask;

class SecondLooperTimerTask extends TimerTask {
    final FlightQueryListActivity activity;

    SecondLooperTimerTask(FlightQueryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A timer thread has no Looper, so one is prepared here. The looper is asked to quit
        // before loop(), so loop() returns and the thread is released.
        Looper.prepare();
        activity.refreshPaused = true;
        Looper.myLooper().quit();
        Looper.loop();
    }

}
