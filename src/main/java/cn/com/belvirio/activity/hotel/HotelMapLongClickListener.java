/*
 * A long press on the map switches the hour-room list to nearby mode around the pressed point. The
 * device vibrates, the price, star and brand filters are cleared in preferences and in memory, and
 * the sort is reset. The tip text is then hidden, and the map animates to the point, which becomes
 * both myLocation and centerPoint.
 */
package cn.com.belvirio.activity.hotel;

import android.content.SharedPreferences;

import android.view.View;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

class HotelMapLongClickListener implements BaiduMap.OnMapLongClickListener {

    final HotelHourRoomListActivity activity;

    HotelMapLongClickListener(HotelHourRoomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        activity.vibrate();
        activity.nearbyMode = "1";
        SharedPreferences sharedPref = activity.getSharedPreferences("HotelFilterSelectedItem", cn.com.belvirio.activity.MainActivity.MODE_PRIVATE);

        // Only the price, star and brand keys are reset here; the style and theme keys in the same
        // preferences keep their stored values.
        android.content.SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("HotelFilterSelectedPrice", 0);
        editor.putInt("HotelFilterSelectedStar", 0);
        editor.putInt("HotelFilterSelectedBrand", 0);
        editor.commit();

        activity.priceSelected = 0;
        activity.starSelected = 0;
        activity.brandSelected = 0;
        activity.sortSelected = 8;
        activity.searchCondition.priceRange = "";
        activity.searchCondition.starCodes = "";
        activity.searchCondition.brandCode = "";
        activity.priceRange = "";
        activity.starCodes = "";
        activity.brandCode = "";
        activity.sortOrder = "3";
        activity.mapTipsText.setVisibility(View.GONE);
        activity.myLocation = latLng;
        // myLocation is assigned first because the camera update is built from it.
        activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(activity.myLocation));
        // MapStatusChangeListener also writes centerPoint when a map move finishes.
        activity.centerPoint = latLng;
    }
}
