/*
 * Opens PictureActivity for one hotel when the listener's view is tapped in a HotelHourRoomAdapter
 * row, passing the hotel id as the "HOTELID" extra. With no network it shows a toast instead and
 * starts nothing.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.hotel.PictureActivity;
import cn.com.belvirio.activity.hotel.model.HotelInfo;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

class PictureClickListener implements View.OnClickListener {
    final HotelHourRoomAdapter owner;
    private final HotelInfo hotel;

    PictureClickListener(HotelHourRoomAdapter owner, HotelInfo hotel) {
        this.owner = owner;
        this.hotel = hotel;
    }

    // start hotel picture activity
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(owner.context)) {
            DialogUtils.showToastRes(owner.context, R.string.network_info);
        } else {
            Intent intent = new Intent();
            intent.setClass(owner.context, PictureActivity.class);
            // PictureActivity must read the id under this exact key.
            intent.putExtra("HOTELID", hotel.hotelId);
            owner.context.startActivity(intent);
        }
    }
}
