/*
 * Runs the ticket order list's loadTickets when posted, which is the same call the load-more
 * listener makes.
 */
package cn.com.belvirio.activity;

/**
 * 机票订单重新加载执行单元
 */
class TicketOrderReloadRunnable implements Runnable
{
    /** 外部类的引用 */
    final UnloginTicketOrderList list;

    /** 构建 */
    TicketOrderReloadRunnable(UnloginTicketOrderList list)
    {
        this.list = list;
    }

    @Override
    public void run()
    {
        list.loadTickets();
    }
}
