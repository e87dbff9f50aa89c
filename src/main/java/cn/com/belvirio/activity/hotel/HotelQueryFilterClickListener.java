/*
 * Switches the hotel results between their view modes on click by calling the activity's
 * toggleViewMode.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

/**
 * 切换视图的点击监听器
 */
class HotelQueryFilterClickListener implements View.OnClickListener {
    final HotelQueryList hotelQueryList;

    HotelQueryFilterClickListener(HotelQueryList hotelQueryList) {
        this.hotelQueryList = hotelQueryList;
    }

    @Override
    public void onClick(View v) {
        hotelQueryList.toggleViewMode();
    }
}
