package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.ui.AutoRefreshableListView;

/**
 * Loads the next page of the second tab, the online query of FirstOrderListTask.
 */
class MySpaceHotlePageLoadMoreListener implements AutoRefreshableListView.ScrollListener {
    final MySpaceHotle activity;

    MySpaceHotlePageLoadMoreListener(MySpaceHotle activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(int state) {
    }

    @Override
    public void onLoadMore(AutoRefreshableListView listView) {
        activity.loadHotelOrders(++activity.pageNo2, "");
    }
}
