/*
 * Opens the hotel map for the current order, passing the hotel's address, name, id, stay dates and
 * city. It also passes a four-value route array: the start latitude and longitude, followed by the
 * hotel's latitude and longitude.
 */
package cn.com.belvirio.activity;

import android.content.Intent;
import android.view.View;

import com.baidu.location.BDLocation;

import cn.com.belvirio.activity.my12580.TravePlanHotelMap;

/**
 * 酒店地图位置点击监听器
 */
class HotelMapClickListener implements View.OnClickListener
{
    /** 外部类的引用 */
    final UnloginHotelDetail detail;

    /** 构造 */
    HotelMapClickListener(UnloginHotelDetail detail)
    {
        this.detail = detail;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(detail, TravePlanHotelMap.class);
        intent.putExtra("particularAddress", detail.orderDetail.particularAddress);
        intent.putExtra("hotelName", detail.orderDetail.hotelChineseName);
        intent.putExtra("hotelId", detail.orderDetail.hotelId);
        intent.putExtra("innerDate", detail.orderDetail.innerDate);
        intent.putExtra("leaveDate", detail.orderDetail.leaveDate);
        intent.putExtra("cityName", detail.cityName);
        // The map routes from the user's last fix (the hotel itself without one) to the hotel.
        double lat = Double.parseDouble(detail.orderDetail.ycoord), lng = Double.parseDouble(detail.orderDetail.xcoord);
        BDLocation here = MainActivity.currentLocation;
        // With no fix yet, the array holds the hotel twice, e.g. {31.2, 121.5, 31.2, 121.5}.
        intent.putExtra("points", here == null ? new double[] {lat, lng, lat, lng}
                : new double[] {here.getLatitude(), here.getLongitude(), lat, lng});
        detail.startActivity(intent);
    }
}
