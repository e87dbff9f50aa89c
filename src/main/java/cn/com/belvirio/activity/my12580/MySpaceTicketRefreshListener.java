/*
 * Loads the next page of ticket orders when the list reaches its end, then lets the list ask for
 * more again.
 */
package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.ui.AutoRefreshableListView;

class MySpaceTicketRefreshListener implements AutoRefreshableListView.ScrollListener{
    MySpaceTicketRefreshListener(MySpaceTicket ticket){
        this.ticket = ticket;
    }
    
    final MySpaceTicket ticket;

    @Override public void onScrollStateChanged(int scrollState){
    }
    
    @Override public void onLoadMore(AutoRefreshableListView view){
        // The pre-increment updates currentPage before buildQuery reads it, so a list on page 1
        // asks for page 2.
        ticket.queryOrders(ticket.buildQuery(++ticket.currentPage, ticket.pageSize));
        ticket.listView.resetRequested();
    }
}
