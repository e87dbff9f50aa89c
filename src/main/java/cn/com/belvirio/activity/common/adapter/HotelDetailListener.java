/*
 * Click handler for one hotel order row: it starts UnloginHotelDetail with the order's hotel id,
 * order id, star level and city name as extras, then finishes the activity held by the adapter, so
 * the list screen does not stay under the detail screen.
 */
package cn.com.belvirio.activity.common.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.UnloginHotelDetail;
import cn.com.belvirio.activity.hotel.model.Hotel;

class HotelDetailListener implements View.OnClickListener {
    final HotelOrderAdapter adapter;
    private final Hotel order;

    HotelDetailListener(HotelOrderAdapter HotelOrderAdapter,
                        Hotel order) {
        adapter = HotelOrderAdapter;
        this.order = order;
    }

    public void onClick(View v) {
        Intent detailIntent = new Intent(adapter.activity, UnloginHotelDetail.class);
        detailIntent.putExtra("hotelId", order.hotelId);
        detailIntent.putExtra("orderId", order.orderId);
        detailIntent.putExtra("starlev", order.starLevel);
        detailIntent.putExtra("hotelCityName", order.cityName);
        adapter.activity.startActivity(detailIntent);
        adapter.activity.finish();
    }
}
