/*
 * Close button for PayBankInfo: finishes the activity and replaces the default exit animation with
 * the platform slide-in-left / slide-out-right transition.
 */
package com.zenbevio.secure.activity;

import android.view.View;

class PayBankInfoCloseListener implements View.OnClickListener {
    final PayBankInfo info;

    PayBankInfoCloseListener(PayBankInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        this.info.finish();
        this.info.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
