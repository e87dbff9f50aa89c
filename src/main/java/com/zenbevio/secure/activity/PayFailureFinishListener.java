/*
 * Finish button on the failure screen: finishes PayFailure without setting a result in this
 * listener.
 */
package com.zenbevio.secure.activity;

import android.view.View;

class PayFailureFinishListener implements View.OnClickListener {
    final PayFailure failure;

    PayFailureFinishListener(PayFailure failure) {
        this.failure = failure;
    }

    @Override
    public void onClick(View view) {
        this.failure.finish();
    }
}
