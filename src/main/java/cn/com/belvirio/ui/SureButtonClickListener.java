/*
 * Handles a dialog's confirm button: the dialog is cancelled first and then the optional callback
 * runs, so a null listener just closes the dialog.
 */
package cn.com.belvirio.ui;

import android.app.Dialog;
import android.view.View;

class SureButtonClickListener implements View.OnClickListener {
    final Dialog dialog;
    private final DialogUtils.DialogSureButtonListener listener;

    SureButtonClickListener(Dialog dialog, DialogUtils.DialogSureButtonListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        if (listener != null) {
            listener.onMyClick();
        }
    }
}
