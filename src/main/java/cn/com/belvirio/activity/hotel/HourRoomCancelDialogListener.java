/*
 * Closes the dialog shown by HotelListTask and takes no other action; onClick never uses the task
 * reference.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.view.View;

class HourRoomCancelDialogListener implements View.OnClickListener {

    final HotelHourRoomListActivity.HotelListTask task;
    private final Dialog dialog;

    HourRoomCancelDialogListener(HotelHourRoomListActivity.HotelListTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
