/*
 * Resends the verification code on ChangePhoneNumberOk and restarts the 60-second countdown driven
 * through the handler passed in.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Handler;
import android.view.View;

import java.util.Timer;

class ChangePhoneNumberSendClickListener implements View.OnClickListener {
  final ChangePhoneNumberOk activity;
  private final Handler handler;

  ChangePhoneNumberSendClickListener(ChangePhoneNumberOk changePhoneNumberOk, Handler handler) {
    this.activity = changePhoneNumberOk;
    this.handler = handler;
  }

  @Override
  public void onClick(View v) {
    activity.new ResendCodeTask().execute(new Void[0]);
    activity.countdownSeconds = 60;

    java.util.TimerTask timerTask = new MessageTimerTask(this,handler);
    activity.countdownTimer = new Timer(true);
    // Delay 0 makes the first tick fire at once, then every 1000 ms. Timer(true) runs its tasks on
    // a daemon thread.
    activity.countdownTimer.schedule(timerTask, 0, 1000);
  }
}
