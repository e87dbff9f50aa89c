/*
 * Dismisses the dialog it was built with, then clears the card list's highlight by setting the
 * adapter's selected position to -1.
 */
package com.zenbevio.secure.activity;

import android.app.Dialog;
import android.view.View;

class PayBankListDismissListener implements View.OnClickListener {
    final PayBankList list;
    private final Dialog dialog;


    PayBankListDismissListener(PayBankList list, Dialog dialog) {
        this.list = list;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.list.cardAdapter.setSelectedPosition(-1);
    }
}
