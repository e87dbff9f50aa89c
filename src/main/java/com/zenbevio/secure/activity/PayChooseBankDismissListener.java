/*
 * Closes the dialog it was built with on click and leaves the chooser screen as it is.
 */
package com.zenbevio.secure.activity;

import android.app.Dialog;
import android.view.View;

class PayChooseBankDismissListener implements android.view.View.OnClickListener {
    final PayChooseBank bank;
    private final Dialog dialog;

    PayChooseBankDismissListener(PayChooseBank bank, Dialog dialog) {
        this.bank = bank;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
