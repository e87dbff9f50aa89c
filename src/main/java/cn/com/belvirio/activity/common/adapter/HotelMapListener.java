/*
 * Click handler for the map button of a hotel plan row. It copies the hotel's id, stay dates, city
 * and raw coordinate strings into extras for TravePlanHotelMap, adds a numeric route array, and
 * starts that screen from the adapter's context without finishing it.
 */
package cn.com.belvirio.activity.common.adapter;

import android.content.Intent;
import android.view.View;

import com.baidu.location.BDLocation;

import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.activity.my12580.TravePlanHotelMap;
import cn.com.belvirio.activity.my12580.model.BankItem;

class HotelMapListener implements View.OnClickListener {
    final PlanAdapter adapter;

    private final BankItem hotel;

    HotelMapListener(PlanAdapter PlanAdapter, BankItem hotel) {
        adapter = PlanAdapter;
        this.hotel = hotel;
    }

    public void onClick(View v) {
        Intent mapIntent = new Intent(adapter.context, TravePlanHotelMap.class);
        mapIntent.putExtra("hotelId", hotel.codeOrHotelId);
        mapIntent.putExtra("innerDate", hotel.startDate);
        mapIntent.putExtra("leaveDate", hotel.leaveDate);
        mapIntent.putExtra("cityName", hotel.cityName);
        mapIntent.putExtra("xcoord", hotel.x);
        mapIntent.putExtra("ycoord", hotel.y);
        // The map routes from the user's last fix (the hotel itself without one) to the hotel.
        double lat = Double.parseDouble(hotel.y), lng = Double.parseDouble(hotel.x);
        BDLocation here = MainActivity.currentLocation;
        // The array holds start latitude, start longitude, hotel latitude and hotel longitude, in
        // that order.
        mapIntent.putExtra("points", here == null ? new double[] {lat, lng, lat, lng}
                : new double[] {here.getLatitude(), here.getLongitude(), lat, lng});
        adapter.context.startActivity(mapIntent);
    }
}
