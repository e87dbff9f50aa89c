/*
 * Runs the captcha countdown for ExtractOrRechargeTrafficActivity. Each message with what == 1
 * decrements countdownSeconds and shows the seconds left with a fixed suffix. At zero it restores
 * the button's idle label, enables the button again and cancels countdownTimer.
 */
package cn.com.belvirio.activity.cash;

import android.os.Handler;
import android.os.Message;

class TrafficCountdownHandler extends Handler {

    final ExtractOrRechargeTrafficActivity activity;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.countdownSeconds--;
                if (activity.countdownSeconds == 0)
                {
                    activity.captchaButton.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
                    activity.captchaButton.setEnabled(true);
                    // Cancelling the timer stops further tick messages, so the count does not go
                    // below zero.
                    activity.countdownTimer.cancel();
                } else
                {
                    activity.captchaButton.setText((new StringBuilder()).append(activity.countdownSeconds).append("\u79D2\u540E\u91CD\u53D1\u9A8C\u8BC1\u7801").toString());
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

    TrafficCountdownHandler(ExtractOrRechargeTrafficActivity activity) {
        this.activity = activity;
    }
}
