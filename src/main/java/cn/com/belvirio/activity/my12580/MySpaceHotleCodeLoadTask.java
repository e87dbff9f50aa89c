/*
 * Reloads the first tab's orders at pageNo1 without moving it; the load-more listener increments
 * it first.
 */
package cn.com.belvirio.activity.my12580;

/**
 * Loads the current page of the first tab.
 */
class MySpaceHotleCodeLoadTask implements Runnable {
    final MySpaceHotle activity;

    MySpaceHotleCodeLoadTask(MySpaceHotle activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Keep this status list in step with the load-more listener, which sends the same list for
        // this tab.
        activity.loadHotelOrders(activity.pageNo1, "111012,111015,111013,111017,111016,111018,111014,111017,112014,112015,112016,112017,111011");
    }
}
