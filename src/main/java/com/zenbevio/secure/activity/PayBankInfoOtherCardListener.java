package com.zenbevio.secure.activity;

import android.view.View;

/**
 * Back to the bank choice, to pay with another card.
 */
class PayBankInfoOtherCardListener implements View.OnClickListener {
    final PayBankInfo info;

    PayBankInfoOtherCardListener(PayBankInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        this.info.finish();
        this.info.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
