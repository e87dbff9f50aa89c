/*
 * Loads more ticket orders when the auto-refreshing list reaches its end; scroll state changes are
 * ignored.
 */
package cn.com.belvirio.activity;

import cn.com.belvirio.ui.AutoRefreshableListView;

/**
 * 机票订单刷新监听器
 */
class TicketOrderRefreshListener implements AutoRefreshableListView.ScrollListener
{
    /** 外部类的引用 */
    final UnloginTicketOrderList list;

    /** 构建 */
    TicketOrderRefreshListener(UnloginTicketOrderList list)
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
        // No page counter is touched here; loadTickets is called without arguments.
        list.loadTickets();
    }
}
