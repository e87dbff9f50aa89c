/*
 * Requests a new registration code and restarts the resend countdown at 60 seconds, ticking
 * through the handler passed in.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Handler;
import android.view.View;

import java.util.Timer;

class RegisterCodeSendClickListener implements View.OnClickListener {
  final RegisterRetrieveCodeSend activity;

  private final Handler handler;

  RegisterCodeSendClickListener(RegisterRetrieveCodeSend activity, Handler handler) {
    this.activity = activity;
    this.handler = handler;
  }

  @Override
  public void onClick(View v) {
    activity.new SendCodeTask().execute(new Void[0]);
    activity.countdownSeconds = 60;
    java.util.TimerTask timerTask = new RegisterCodeTimerTask(this, handler);
    activity.countdownTimer = new Timer(true);
    // The first tick runs immediately, then one per second on a daemon Timer. The immediate tick
    // disables the resend button right after the click.
    activity.countdownTimer.schedule(timerTask, 0, 1000);
  }
}
