package cn.com.belvirio.activity.my12580;

/**
 * Loads the third tab from the orders stored on the device.
 */
class MySpaceHotleReloadTask implements Runnable {
    final MySpaceHotle activity;

    MySpaceHotleReloadTask(MySpaceHotle activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadHotelOrders(activity.pageNo3, "0");
    }
}
