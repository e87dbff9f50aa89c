/*
 * Toggles the hour-room screen between its list and its map. listMode 1 means the map is showing
 * and 0 means the list is. Each switch logs an analytics event, labels the button with the other
 * view's name, and swaps the visibility of the list, the bottom condition bar and the map panel.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class MapListToggleClickListener implements View.OnClickListener {

    final HotelHourRoomListActivity activity;

    MapListToggleClickListener(HotelHourRoomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.listMode == 1) {
            MobclickAgent.onEvent(activity, "hour_room_list");
            activity.switchButton.setText("地图");
            activity.listMode = 0;
            activity.roomListLayout.setVisibility(View.VISIBLE);
            activity.bottomConditionLayout.setVisibility(View.VISIBLE);
            activity.panelContent.setVisibility(View.GONE);
            // Returning to the list scrolls to the first row of the latest page at 10 rows per
            // page: itemPage 1 gives row 0, and itemPage 3 gives row (3-1)*10 = 20.
            activity.roomListView.setSelection((activity.itemPage - 1) * 10);
        } else {
            MobclickAgent.onEvent(activity, "hour_room_map");
            activity.switchButton.setText("列表");
            activity.listMode = 1;
            activity.roomListLayout.setVisibility(View.GONE);
            activity.bottomConditionLayout.setVisibility(View.GONE);
            activity.panelContent.setVisibility(View.VISIBLE);
        }
    }
}
