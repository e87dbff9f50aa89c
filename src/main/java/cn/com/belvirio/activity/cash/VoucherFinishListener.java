/*
 * Finishes ExchangeVoucherActivity when the view this listener is attached to is clicked.
 */
package cn.com.belvirio.activity.cash;

import android.view.View;

class VoucherFinishListener implements View.OnClickListener {

    final ExchangeVoucherActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    VoucherFinishListener(ExchangeVoucherActivity activity) {
        this.activity = activity;
    }
}
