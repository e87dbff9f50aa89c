/*
 * Dialog item listener that stores the bank at the chosen index as the shared selected bank, shows
 * its id in the bank view, then closes the dialog.
 */
package cn.com.belvirio.ui;

import android.content.DialogInterface;

class CardTypeDialogListener implements DialogInterface.OnClickListener {

    final CardInputView cardView;

    // 构造函数传cardview对象
    CardTypeDialogListener(CardInputView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CardInputView.selectedBank = cardView.banks.get(which);
        CardInputView.bankView.setText(CardInputView.selectedBank.id);
        dialog.dismiss();
    }
}
