/*
 * Cancel button in a bank-chooser dialog. It closes the dialog, finishes PayChooseBank with a
 * PayResult carrying ErrorCode.USER_CANCEL, and then closes the other tracked activities through
 * ActivityFinisher.finishAll.
 */
package com.zenbevio.secure.activity;

import android.app.Dialog;
import android.view.View;

import com.zenbevio.secure.domain.ErrorCode;
import com.zenbevio.secure.domain.PayResult;
import com.zenbevio.secure.util.ActivityFinisher;

class PayChooseBankCancelListener implements View.OnClickListener {
    final PayChooseBank bank;
    private final Dialog dialog;


    PayChooseBankCancelListener(PayChooseBank bank, Dialog dialog) {
        this.bank = bank;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        PayResult payResult = new PayResult(ErrorCode.USER_CANCEL);
        this.bank.finishWithResult(payResult);
        ActivityFinisher.finishAll();
    }
}
