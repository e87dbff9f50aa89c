/*
 * Closes the dialog it was built with and does nothing else; onClick does not read the
 * feedbackListener it keeps.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener2 implements View.OnClickListener {

    final FeedbackClickListener feedbackListener;
    private final Dialog dialog;

    CancelDialogClickListener2(FeedbackClickListener feedbackListener, Dialog dialog) {
        this.feedbackListener = feedbackListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
