/*
 * Receives location fixes for the hotel query map. A fix with an address is stored in
 * MainActivity.currentLocation and drawn as the my-location marker, and the map moves to it only
 * when the listener was built with mode "1". A null fix, or one without an address, shows a retry
 * toast instead.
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

class QueryLocationListener implements BDLocationListener {

    final HotelQueryList activity;
    /**
     * Compared with "1" on each fix; any other value, null included, leaves the camera where it
     * is.
     */
    private final String mode;


    QueryLocationListener(HotelQueryList activity, String s) {
        this.activity = activity;
        mode = s;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null && location.getAddrStr() != null) {
            MainActivity.currentLocation = location;
            activity.baiduMap
                    .setMyLocationConfigeration(new MyLocationConfiguration(

                            MyLocationConfiguration.LocationMode.NORMAL, true, null));
            // Accuracy follows the fix radius and direction is the constant 100; the point uses
            // the fix's latitude and longitude unchanged.
            MyLocationData locData = (new MyLocationData.Builder())
                    .accuracy(

                            location.getRadius())
                            .direction(100.0F)
                            .latitude(

                                    location.getLatitude())
                    .longitude(

                            location.getLongitude())
                    .build();
            activity.baiduMap.setMyLocationData(locData);
            // only recenter the map when asked to
            if ("1".equals(mode))
                activity.baiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newLatLng(new LatLng(location.getLatitude(), location
                                .getLongitude())));
        } else {
            DialogUtils.showLongToast(activity, "未获取到当前位置，请稍后重试");
        }
    }
}
