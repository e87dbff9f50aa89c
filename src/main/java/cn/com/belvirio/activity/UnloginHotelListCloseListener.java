/*
 * Closes the hotel list page when its close control is clicked.
 */
package cn.com.belvirio.activity;

import android.view.View;

/**
 * 酒店列表关闭监听器
 */
class UnloginHotelListCloseListener implements View.OnClickListener
{
    /** 外部类的引用 */
    final UnloginHotelList activity;

    /** 构造 */
    UnloginHotelListCloseListener(UnloginHotelList activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
