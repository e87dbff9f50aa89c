package cn.com.belvirio.activity.my12580;

/**
 * Loads the current page of the second tab.
 */
class MySpaceHotlePageLoadTask implements Runnable {
    final MySpaceHotle activity;

    MySpaceHotlePageLoadTask(MySpaceHotle activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadHotelOrders(activity.pageNo2, "");
    }
}
