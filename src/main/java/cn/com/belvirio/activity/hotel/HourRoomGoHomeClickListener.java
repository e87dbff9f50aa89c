/*
 * Closes the dialog, opens HotelQueryMainActivity from the task's activity and finishes that
 * activity. Because the activity is finished, the back key does not return to the hour-room list.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class HourRoomGoHomeClickListener implements View.OnClickListener {

    final HotelHourRoomListActivity.HotelListTask task;
    private final Dialog dialog;

    HourRoomGoHomeClickListener(HotelHourRoomListActivity.HotelListTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        Intent intent = new Intent(task.activity, HotelQueryMainActivity.class);
        task.activity.startActivity(intent);
        task.activity.finish();
    }
}
