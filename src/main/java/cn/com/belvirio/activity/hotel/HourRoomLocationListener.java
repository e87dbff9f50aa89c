/*
 * Receives location fixes for the hour-room map. A fix with an address is stored in
 * MainActivity.currentLocation and drawn as the my-location marker, and the map animates to it. A
 * null fix, or one without an address, only shows a retry toast.
 */
package cn.com.belvirio.activity.hotel;

import cn.com.belvirio.activity.MainActivity;
import cn.com.belvirio.ui.DialogUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

class HourRoomLocationListener implements BDLocationListener {

    final HotelHourRoomListActivity activity;

    HourRoomLocationListener(HotelHourRoomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A fix is rejected when getAddrStr() is null, even if it has coordinates.
        if (location != null && location.getAddrStr() != null) {

            MainActivity.currentLocation = location;
            // NORMAL mode shows the marker without the map following the device; true enables the
            // direction arrow, and null keeps the SDK's default marker icon.
            activity.baiduMap
                    .setMyLocationConfigeration(new MyLocationConfiguration(

                            MyLocationConfiguration.LocationMode.NORMAL, true, null));
            // The accuracy circle uses the fix radius, while direction is the constant 100 instead
            // of a value read from the fix.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(

                            location.getRadius())
                            .direction(100).latitude(

                            location.getLatitude())
                            .longitude(

                                    location.getLongitude())
                    .build();
            activity.baiduMap.setMyLocationData(locData);
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newLatLng(new LatLng(location.getLatitude(), location
                            .getLongitude())));
        } else {
            DialogUtils.showLongToast(activity, "未获取到当前位置，请稍后重试");
        }
    }
}
