/*
 * Debounces map-driven refreshes of the hour-room list. Each move start cancels a pending
 * refreshRunnable, and each finish records the new center and schedules refreshRunnable one second
 * later. Moves that come within a second of each other therefore trigger a single refresh.
 */
package cn.com.belvirio.activity.hotel;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapStatusChangeListener implements BaiduMap.OnMapStatusChangeListener {

    final HotelHourRoomListActivity activity;

    MapStatusChangeListener(HotelHourRoomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChange(MapStatus mapstatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapstatus) {
        activity.centerPoint = mapstatus.target;
        activity.handler.postDelayed(activity.refreshRunnable, 1000L);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapstatus) {
        activity.handler.removeCallbacks(activity.refreshRunnable);
    }
}
