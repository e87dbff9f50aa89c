/*
 * Resends the password-retrieval code and restarts the countdown at 60 seconds, with
 * RetrievePasswordTimerTask ticking the handler passed in.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Handler;
import android.view.View;

import java.util.Timer;

class RetrievePasswordSendClickListener implements View.OnClickListener {
  final RetrievePasswordSendActivity activity;

  private final Handler handler;

  RetrievePasswordSendClickListener(RetrievePasswordSendActivity retrievePasswordSendActivity, Handler handler) {
    this.activity = retrievePasswordSendActivity;
    this.handler = handler;
  }

  @Override
  public void onClick(View v) {
    activity.new ResendCodeTask().execute(new Void[0]);
    activity.countdownSeconds = 60;
    java.util.TimerTask timerTask = new RetrievePasswordTimerTask(this, handler);
    activity.countdownTimer = new Timer(true);
    // Delay 0 then a 1000 ms period means the first tick runs at once. The new daemon Timer is
    // stored on the activity so the handler can cancel it at zero.
    activity.countdownTimer.schedule(timerTask, 0, 1000);
  }
}
