/*
 * Click listener that calls cancel on the Dialog it holds whenever the attached view is clicked.
 */
package cn.com.belvirio.ui;

import android.app.Dialog;
import android.view.View;

class DialogQuitClickListener implements View.OnClickListener {
    private final Dialog dialog;

    DialogQuitClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.cancel();
    }
}
