/*
 * Loads the next page when the hour-room list is pulled up; pulling down does nothing.
 */
package cn.com.belvirio.activity.hotel;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HourRoomListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final HotelHourRoomListActivity activity;

    HourRoomListRefreshListener(HotelHourRoomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // itemPage and pageIndex both advance by one before the load. MapListToggleClickListener
        // later uses itemPage to scroll to the first row of the latest page.
        activity.itemPage = (activity.itemPage) + 1;
        activity.pageIndex = (activity.pageIndex) + 1;
        // Only queryMode 1 and 2 call refreshList; any other mode still advances both counters but
        // loads nothing.
        switch (activity.queryMode) {
            case 1:
                activity.refreshList();
                break;

            case 2:
                activity.refreshList();
                break;
        }
    }
}
