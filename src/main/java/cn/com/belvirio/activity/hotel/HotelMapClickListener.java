/*
 * Map background taps hide any open hotel info window; point-of-interest taps are left unhandled.
 */
package cn.com.belvirio.activity.hotel;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/**
 * 地图背景点击监听器
 */
class HotelMapClickListener implements BaiduMap.OnMapClickListener {
    final HotelQueryList hotelQueryList;

    HotelMapClickListener(HotelQueryList hotelQueryList) {
        this.hotelQueryList = hotelQueryList;
    }


    @Override
    public void onMapClick(LatLng point) {
        // 如果信息窗口已显示，则隐藏
        hotelQueryList.baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        // Returning false tells the map this listener did not consume the tap.
        return false;
    }
}
