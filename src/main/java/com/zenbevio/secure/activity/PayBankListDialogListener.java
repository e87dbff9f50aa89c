/*
 * On every click, builds the exit dialog through PayBankList.createExitDialog with the list's
 * inflater and shows it.
 */
package com.zenbevio.secure.activity;

import android.app.Dialog;
import android.view.View;

class PayBankListDialogListener implements View.OnClickListener {
    final PayBankList list;

    PayBankListDialogListener(PayBankList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        Dialog dialog = this.list.createExitDialog(this.list, this.list.inflater);
        dialog.show();
    }
}
