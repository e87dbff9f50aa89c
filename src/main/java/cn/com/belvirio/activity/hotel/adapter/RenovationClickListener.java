/*
 * Cancels the given dialog, then starts the owner activity's FeedbackTask with a fixed message
 * saying the hotel is under renovation.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Dialog;
import android.view.View;

class RenovationClickListener implements View.OnClickListener {
    final FeedbackDialogListener owner;
    private final Dialog dialog;

    RenovationClickListener(FeedbackDialogListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    public void onClick(View view) {
        dialog.cancel();
        // The dialog is cancelled first, so it is already closing when the task starts.
        owner.activity.new FeedbackTask().execute("酒店正在装修");
    }
}
