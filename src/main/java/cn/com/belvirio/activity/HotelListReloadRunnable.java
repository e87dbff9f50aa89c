/*
 * Reloads the hotel list's current page without advancing currentPage, unlike the load-more
 * listener.
 */
package cn.com.belvirio.activity;

/**
 * 酒店列表装载运行
 */
class HotelListReloadRunnable implements Runnable
{
    /** 外部类的引用 */
    final UnloginHotelList list;

    /** 构建 */
    HotelListReloadRunnable(UnloginHotelList list)
    {
        this.list = list;
    }

    @Override
    public void run()
    {
        list.loadHotels(list.currentPage, "");
    }
}
