/*
 * Cancel button of the hotel call prompt: cancels the dialog it was built with and does nothing
 * else.
 */
package cn.com.belvirio.activity.hotel;

import android.app.AlertDialog;
import android.view.View;

class BigPictureCallCancelListener implements View.OnClickListener {
    final BigPictureCallDialogListener dialogListener;
    private final AlertDialog dialog;

    BigPictureCallCancelListener(BigPictureCallDialogListener dialogListener, AlertDialog dialog) {
        this.dialogListener = dialogListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
