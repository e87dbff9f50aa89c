/*
 * Confirm button of the remove-card dialog: closes the dialog, asks PayBankList to unbind the card
 * with the agreement number captured at construction, then clears the list highlight.
 */
package com.zenbevio.secure.activity;

import android.app.Dialog;
import android.view.View;

class PayBankListUnbindListener implements View.OnClickListener {
    final PayBankList list;
    private final Dialog dialog;
    private final String agreementNo;

    PayBankListUnbindListener(PayBankList list, Dialog dialog, String agreementNo) {
        this.list = list;
        this.dialog = dialog;
        this.agreementNo = agreementNo;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.list.unbindBankCard(this.agreementNo);
        this.list.cardAdapter.setSelectedPosition(-1);
    }
}
