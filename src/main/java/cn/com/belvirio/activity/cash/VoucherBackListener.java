/*
 * Finishes the `VoucherActivity` it holds on any click, which is what the title bar's back button
 * does.
 */
package cn.com.belvirio.activity.cash;

import android.view.View;

class VoucherBackListener implements View.OnClickListener {

    final VoucherActivity activity;

    VoucherBackListener(VoucherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
