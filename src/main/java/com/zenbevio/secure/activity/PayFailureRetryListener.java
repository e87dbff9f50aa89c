/*
 * Retry from the failure screen. It always closes the tracked activities first. It then restarts
 * the flow at PayBankList when any card is bound, or at PayChooseBank so a bank can be picked when
 * none is. Either way it finishes the failure screen afterwards.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.util.ActivityFinisher;

import java.util.List;

class PayFailureRetryListener implements View.OnClickListener {
    final PayFailure failure;

    PayFailureRetryListener(PayFailure failure) {
        this.failure = failure;
    }

    @Override
    public void onClick(View view) {
        List<BankCard> list = PayFailure.getBindCardInfo();
        if (list.size() > 0) {
            ActivityFinisher.finishAll();
            Intent intent = new Intent(this.failure, PayBankList.class);
            this.failure.startActivity(intent);
            // This screen is finished explicitly after the new activity starts, in case finishAll
            // does not already cover it.
            this.failure.finish();
        } else {
            ActivityFinisher.finishAll();
            Intent intent = new Intent(this.failure, PayChooseBank.class);
            this.failure.startActivity(intent);
            this.failure.finish();
        }
    }
}
