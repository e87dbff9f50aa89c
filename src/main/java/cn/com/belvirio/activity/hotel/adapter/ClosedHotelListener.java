/*
 * Handles the "hotel has closed" button of the feedback dialog: cancels that dialog, then starts
 * the adapter's FeedbackTask with the reason text "酒店已停业".
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Dialog;
import android.view.View;

class ClosedHotelListener implements View.OnClickListener {

    final FeedbackDialogListener outer;

    ClosedHotelListener(FeedbackDialogListener parent, Dialog dialog) {
        this.outer = parent;
        this.dialog = dialog;
    }

    private final Dialog dialog;

    @Override
    public void onClick(View v) {
        dialog.cancel();
        outer.activity.new FeedbackTask().execute("酒店已停业");
    }
}
