package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.ui.AutoRefreshableListView;

/**
 * Loads the next page of the first tab, the orders with the status codes SecondOrderListTask takes.
 */
class MySpaceHotleCodeLoadMoreListener implements AutoRefreshableListView.ScrollListener {
    final MySpaceHotle activity;

    MySpaceHotleCodeLoadMoreListener(MySpaceHotle activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(int state) {
    }

    @Override
    public void onLoadMore(AutoRefreshableListView listView) {
        activity.loadHotelOrders(++activity.pageNo1, "111012,111015,111013,111017,111016,111018,111014,111017,112014,112015,112016,112017,111011");
    }
}
