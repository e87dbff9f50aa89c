/*
 * Loads the next page of hotels on pull-up by advancing both page counters and rerunning the
 * search of the current mode; pull-down does nothing.
 */
package cn.com.belvirio.activity.hotel;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 列表刷新监听器
 */
class HotelQueryListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final HotelQueryList hotelQueryList;

    HotelQueryListRefreshListener(HotelQueryList hotelQueryList) {
        this.hotelQueryList = hotelQueryList;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        hotelQueryList.currentPage += 1;
        hotelQueryList.requestPage += 1;
        // The counters advance before the mode check, so a mode other than 1 or 2 still moves the
        // page on without starting a search.
        switch (hotelQueryList.queryMode) {
            case 1:
                hotelQueryList.searchInput();
                break;
            case 2:
                hotelQueryList.searchNear();
                break;
        }
    }
}
