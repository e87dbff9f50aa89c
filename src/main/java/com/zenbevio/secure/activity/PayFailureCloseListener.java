/*
 * Close button on the failure screen: finishes PayFailure without setting a result in this
 * listener.
 */
package com.zenbevio.secure.activity;

import android.view.View;

class PayFailureCloseListener implements View.OnClickListener {
    final PayFailure failure;

    PayFailureCloseListener(PayFailure failure) {
        this.failure = failure;
    }

    @Override
    public void onClick(View view) {
        this.failure.finish();
    }
}
