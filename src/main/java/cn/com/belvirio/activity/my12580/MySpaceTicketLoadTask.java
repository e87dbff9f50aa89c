/*
 * Queries one page of orders of size pageSize. A logged-in user reloads currentPage; otherwise the
 * query starts from firstPage.
 */
package cn.com.belvirio.activity.my12580;

class MySpaceTicketLoadTask implements Runnable{
    MySpaceTicketLoadTask(MySpaceTicket ticket){
        this.ticket = ticket;
    }
    
    final MySpaceTicket ticket;

    @Override public void run(){
        if(MySpaceTicket.isLogin()) {
            ticket.queryOrders(ticket.buildQuery(ticket.currentPage, ticket.pageSize));
        }else{
            ticket.queryOrders(ticket.buildQuery(ticket.firstPage, ticket.pageSize)); 
        }
    }
}
