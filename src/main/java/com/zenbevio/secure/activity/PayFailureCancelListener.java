/*
 * Cancel on the failure screen: finishes PayFailure with a PayResult carrying
 * ErrorCode.USER_CANCEL, then closes the other tracked activities through
 * ActivityFinisher.finishAll.
 */
package com.zenbevio.secure.activity;

import android.view.View;

import com.zenbevio.secure.domain.ErrorCode;
import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.util.ActivityFinisher;

class PayFailureCancelListener implements View.OnClickListener {
    final PayFailure failure;

    PayFailureCancelListener(PayFailure failure) {
        this.failure = failure;
    }

    @Override
    public void onClick(View view) {
        PayResult payResult = new PayResult(ErrorCode.USER_CANCEL);
        this.failure.finishWithResult(payResult);
        ActivityFinisher.finishAll();
    }
}
