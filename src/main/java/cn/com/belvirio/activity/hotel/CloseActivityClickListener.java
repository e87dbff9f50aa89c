/*
 * Finishes the hour-room list activity when the view this listener is attached to is clicked.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {

    final HotelHourRoomListActivity activity;

    CloseActivityClickListener(HotelHourRoomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
