/*
 * Acts as the back control between map and list. While the map shows, it switches to the list and
 * reruns a search. While the list shows, it closes the activity.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

import cn.com.belvirio.activity.MainActivity;

/**** 地图与列表的切换 ****/
class HotelQueryToggleClickListener implements View.OnClickListener {
    final HotelQueryList hotelQueryList;

    HotelQueryToggleClickListener(HotelQueryList hotelQueryList) {
        this.hotelQueryList = hotelQueryList;
    }

    @Override
    public void onClick(View v) {
        if (hotelQueryList.listLayout.getVisibility() == View.GONE) {
            hotelQueryList.listLayout.setVisibility(View.VISIBLE);
            hotelQueryList.mapPanel.setVisibility(View.GONE);
            hotelQueryList.toggleViewMode();
            // A keyword condition in the launch intent is reused only while no long-pressed
            // targetPoint exists. Otherwise the search centers on MainActivity's current location
            // and starts again at page 1.
            if (hotelQueryList.getIntent().getSerializableExtra("InputSubQueryCondition") != null
                    && hotelQueryList.targetPoint == null) {
                // 搜索入住
                hotelQueryList.searchInput();
            } else {
                //当前位置搜索
                hotelQueryList.searchLatitude = String.valueOf(MainActivity.currentLocation.getLatitude());
                hotelQueryList.searchLongitude = String.valueOf(MainActivity.currentLocation.getLongitude());
                hotelQueryList.currentPage = 1;
                hotelQueryList.requestPage = 1;
                hotelQueryList.searchNear();
            }
        } else {
            hotelQueryList.finish();
        }
    }
}
