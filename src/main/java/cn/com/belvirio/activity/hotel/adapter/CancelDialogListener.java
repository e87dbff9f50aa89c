/*
 * Click handler that cancels the Dialog passed in at construction; it also keeps a reference to
 * the FeedbackDialogListener that created it.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final FeedbackDialogListener owner;
    private final Dialog dialog;

    CancelDialogListener(FeedbackDialogListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    public void onClick(View view) {
        // cancel() rather than dismiss(), so any cancel listener on the dialog also runs.
        dialog.cancel();
    }
}
