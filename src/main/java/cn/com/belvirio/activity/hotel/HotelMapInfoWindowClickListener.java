/*
 * Opens the hotel detail screen for the hotel whose info window was tapped. It passes the active
 * search condition, the full result list and the marker's index into that list.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;

/**
 * 地图信息窗点击监听器
 */
class HotelMapInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
    final HotelMarkerClickListener parent;
    private final Marker marker;

    HotelMapInfoWindowClickListener(HotelMarkerClickListener parent, Marker marker) {
        this.parent = parent;
        this.marker = marker;
    }

    @Override
    public void onInfoWindowClick() {
        // With no network the tap only shows a toast and nothing opens.
        if (!NetworkUtils.isNetworkAvailable(parent.hotelQueryList)) {
            DialogUtils.showToastRes(parent.hotelQueryList, R.string.network_info);
        } else {
            // 转到酒店详情
            Intent intent = new Intent(parent.hotelQueryList, HotelDetailActivity.class);
            // queryMode 1 sends the keyword condition with request key 2; every other mode sends
            // the nearby condition with key 3.
            if (parent.hotelQueryList.queryMode == 1) {
                intent.putExtra("InputSubQueryCondition", parent.hotelQueryList.inputCondition);
                intent.putExtra("INTENT_REQUEST_KEY", 2);
            } else {
                intent.putExtra("nearbySubQueryCondition", parent.hotelQueryList.nearCondition);
                intent.putExtra("INTENT_REQUEST_KEY", 3);
            }
            intent.putExtra("HotelBaseList", parent.hotelQueryList.hotelList);
            // The marker's z-index is the same value HotelMarkerClickListener uses as the hotel's
            // position in hotelList, so the detail screen opens on the hotel whose window was
            // shown.
            intent.putExtra("HotelBaseList_Item_Index", marker.getZIndex());
            parent.hotelQueryList.startActivity(intent);
        }
    }
}
