/*
 * A Runnable that, when run, simulates a click on the activity's haveImageLayout, firing whatever
 * click listener that view has.
 */
package cn.com.belvirio.activity.hotel;

/**
 * 延迟执行点击的任务
 */
class HotelQueryListDelayedClick implements Runnable {
    final HotelQueryList hotelQueryList;

    HotelQueryListDelayedClick(HotelQueryList hotelQueryList) {
        this.hotelQueryList = hotelQueryList;
    }

    @Override
    public void run() {
        hotelQueryList.haveImageLayout.performClick();
    }
}
