/*
 * Click listener that cancels the AlertDialog handed to its constructor on every click of the
 * attached view.
 */
package cn.com.belvirio.ui;

import android.app.AlertDialog;
import android.view.View;

class AlertDialogHideClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    AlertDialogHideClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.cancel();
    }
}
