/*
 * Drives the verification-code countdown on RegistHotelMenber. Each what=1 message, posted by
 * CountdownTimerTask, lowers countdown by one and shows the new value on checkCodeButton.
 */
package cn.com.belvirio.activity.hotel;

import android.os.Handler;
import android.os.Message;

class RegistCountdownHandler extends Handler {
  private final RegistHotelMenber activity;

  RegistCountdownHandler(RegistHotelMenber activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        activity.countdown--;

        // At 1 or below, the button gets its get-code label back, is re-enabled and the timer is
        // cancelled. For example, countdown 2 becomes 1 and shows "1"; the next message reaches 0
        // and resets the button.
        if (0 == activity.countdown || activity.countdown < 1) {
          activity.checkCodeButton.setText("获取验证码");
          activity.checkCodeButton.setEnabled(true);
          activity.timer.cancel();
        } else {
          activity.checkCodeButton.setText(activity.countdown + "");
        }

        break;
    }

    super.handleMessage(msg);
  }
}
