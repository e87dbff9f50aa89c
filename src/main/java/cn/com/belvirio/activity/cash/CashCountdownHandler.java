/*
 * Turns each message with what == 1 into a one-second step of GetCashActivity's verification-code
 * countdown on the check-code button. When the count reaches zero, it restores the button's fixed
 * idle label, enables the button again and cancels the activity's timer.
 */
package cn.com.belvirio.activity.cash;

import android.os.Handler;
import android.os.Message;

class CashCountdownHandler extends Handler {

    final GetCashActivity activity;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // SendCodeTask starts this at 60, so the labels count down from 59, and the button
                // comes back when the count hits 0.
                activity.countdownSeconds--;
                if (activity.countdownSeconds == 0)
                {
                    activity.checkCodeButton.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
                    activity.checkCodeButton.setEnabled(true);
                    activity.timer.cancel();
                } else
                {
                    // Label is the number of seconds left followed by a fixed suffix.
                    activity.checkCodeButton.setText((new StringBuilder()).append(activity.countdownSeconds).append("\u79D2\u540E\u91CD\u53D1\u9A8C\u8BC1\u7801").toString());
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

    CashCountdownHandler(GetCashActivity activity) {
        this.activity = activity;
    }
}
