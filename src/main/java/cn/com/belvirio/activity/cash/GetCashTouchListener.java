/*
 * Gives the dialog's confirm button press feedback through its text colour: C1 on touch down and
 * C5 on release, the same scheme as `CancelTouchListener`.
 */
package cn.com.belvirio.activity.cash;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import cn.com.belvirio.activity.R;

class GetCashTouchListener implements View.OnTouchListener {
    private final Button button;

    final GetCashActivity activity;

    GetCashTouchListener(GetCashActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            button.setTextColor(activity.getResources().getColor(R.color.C1));
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            button.setTextColor(activity.getResources().getColor(R.color.C5));
        }
        // Returning false keeps the event unconsumed, so the click still reaches
        // `GetCashConfirmListener`.
        return false;
    }
}
