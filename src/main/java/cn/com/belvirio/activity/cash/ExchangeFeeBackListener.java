/*
 * Finishes the `ExchangeMemberFeeActivity` it holds on any click, setting no result, so the
 * previous screen comes back.
 */
package cn.com.belvirio.activity.cash;

import android.view.View;

class ExchangeFeeBackListener implements View.OnClickListener {

    final ExchangeMemberFeeActivity activity;

    ExchangeFeeBackListener(ExchangeMemberFeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
