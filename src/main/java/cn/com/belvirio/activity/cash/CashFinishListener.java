/*
 * Closes GetCashActivity by calling finish when the view this listener is attached to is clicked.
 */
package cn.com.belvirio.activity.cash;

import android.view.View;

class CashFinishListener implements View.OnClickListener {

    final GetCashActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    CashFinishListener(GetCashActivity activity) {
        this.activity = activity;
    }
}
