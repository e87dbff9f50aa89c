/*
 * Click handler that opens the room type screen and finishes the order confirmation screen, so
 * going back does not return to it.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.view.View;

class ToRoomTypeListener implements View.OnClickListener {
    final HotelConfirmOrderActivity activity;

    ToRoomTypeListener(HotelConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent queryDetailIntent = new Intent(activity, RoomTypeActivity.class);
        activity.startActivity(queryDetailIntent);
        activity.finish();
    }
}
