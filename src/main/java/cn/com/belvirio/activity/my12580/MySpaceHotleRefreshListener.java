package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.ui.AutoRefreshableListView;

/**
 * Reloads the third tab from the orders stored on the device; any status other than the
 * two online ones picks LocalOrderListTask.
 */
class MySpaceHotleRefreshListener implements AutoRefreshableListView.ScrollListener {
    final MySpaceHotle activity;

    MySpaceHotleRefreshListener(MySpaceHotle activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(int state) {
    }

    @Override
    public void onLoadMore(AutoRefreshableListView listView) {
        activity.loadHotelOrders(++activity.pageNo3, "0");
    }
}
