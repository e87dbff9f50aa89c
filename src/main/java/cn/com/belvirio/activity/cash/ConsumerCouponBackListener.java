/*
 * Finishes the `ConsumerCouponActivity` it holds on any click, setting no result, so the previous
 * screen comes back.
 */
package cn.com.belvirio.activity.cash;

import android.view.View;

class ConsumerCouponBackListener implements View.OnClickListener {

    final ConsumerCouponActivity activity;

    ConsumerCouponBackListener(ConsumerCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
