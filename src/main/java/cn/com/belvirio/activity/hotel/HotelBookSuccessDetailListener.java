/*
 * Opens the order detail screen from the booking success page. It passes the activity's order
 * number, star level, hotel id and hotel city name as the extras orderId, starlev, hotelId and
 * hotelCityName.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.UnloginHotelDetail;

class HotelBookSuccessDetailListener implements View.OnClickListener {
    final HotelBookSuccess activity;

    HotelBookSuccessDetailListener(HotelBookSuccess activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UnloginHotelDetail.class);
        intent.putExtra("orderId", activity.orderNum);
        intent.putExtra("starlev", activity.starLevel);
        intent.putExtra("hotelId", activity.hotelId);
        intent.putExtra("hotelCityName", activity.hotelCityName);
        activity.startActivity(intent);
    }
}
