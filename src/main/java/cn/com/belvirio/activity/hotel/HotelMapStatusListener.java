/*
 * Tells a pan apart from a zoom by comparing the zoom level at the start and end of each map move.
 * After a pan it records the new center and waits one second before running the activity's pending
 * task.
 */
package cn.com.belvirio.activity.hotel;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

/**
 * 地图状态监听器
 */
class HotelMapStatusListener implements BaiduMap.OnMapStatusChangeListener {
    final HotelQueryList hotelQueryList;

    HotelMapStatusListener(HotelQueryList hotelQueryList) {
        this.hotelQueryList = hotelQueryList;
    }

    /**
     * 地图拖动开始前的缩放级别
     */
    float lastZoom;
    /**
     * 地图拖动完成后的缩放级别
     */
    float currentZoom;


    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // 比较拖动前后的缩放地图
        // 当缩放级别相等时才是真正的拖动
        currentZoom = mapStatus.zoom;
        // The comparison is exact, so any zoom change, however small, skips the refresh. Before
        // the first start callback, lastZoom is 0.
        if (lastZoom == currentZoom) {
            hotelQueryList.centerPoint = mapStatus.target;
            // 执行一秒倒计时
            hotelQueryList.handler.postDelayed(hotelQueryList.pendingRunnable, 1000);
        }
    }

    /**
     * 拖动开始
     */
    @Override
    public void onMapStatusChangeStart(MapStatus status) {
        // Removing the pending task here means a pan begun within the second cancels the earlier
        // countdown, so only the last pan of a series fires.
        lastZoom = status.zoom;
        // 重置倒计时
        hotelQueryList.handler.removeCallbacks(hotelQueryList.pendingRunnable);
    }
}
