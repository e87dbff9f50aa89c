/*
 * Loads the next page of hotels when the auto-refreshing list reaches its end; scroll state
 * changes are ignored.
 */
package cn.com.belvirio.activity;

import cn.com.belvirio.ui.AutoRefreshableListView;

/**
 * 酒店列表刷新监听器
 */
class HotelListRefreshListener implements AutoRefreshableListView.ScrollListener
{
    /** 外部类的引用 */
    final UnloginHotelList list;

    /** 构建 */
    HotelListRefreshListener(UnloginHotelList list)
    {
        this.list = list;
    }

    @Override
    public void onScrollStateChanged(int state)
    {
    }

    @Override
    public void onLoadMore(AutoRefreshableListView listView)
    {
        // The pre-increment advances the activity's page counter before the call, e.g. currentPage
        // 1 loads page 2 and the counter then stays at 2.
        list.loadHotels(++list.currentPage, "");
    }
}
