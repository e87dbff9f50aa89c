/*
 * Handles the "hotel basic information is wrong" feedback button: cancels the given dialog, then
 * starts the adapter's FeedbackTask with that same label as the reason.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Dialog;
import android.view.View;

class HotelInfoErrorListener implements View.OnClickListener {

    final FeedbackDialogListener outer;

    HotelInfoErrorListener(FeedbackDialogListener parent, Dialog dialog) {
        this.outer = parent;
        this.dialog = dialog;
    }

    private final Dialog dialog;

    @Override
    public void onClick(View v) {
        dialog.cancel();
        outer.activity.new FeedbackTask().execute("酒店基本信息有错误");
    }
}
