/*
 * Timer task for the phone-change countdown. It only sends a what 1 message to the handler,
 * leaving the button updates to the handler rather than the Timer's background thread.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class ChangePhoneNumberCountdownTask extends TimerTask {
  final ChangePhoneNumberOk activity;
  private final Handler handler;

  ChangePhoneNumberCountdownTask(ChangePhoneNumberOk activity, Handler handler) {
    this.activity = activity;
    this.handler = handler;
  }
  @Override
  public void run() {
    Message message = new Message();
    message.what = 1;
    handler.sendMessage(message);
  }
}
