/*
 * Closes the unlogged hotel detail page on click, reaching the activity through the loading task's
 * outer field.
 */
package cn.com.belvirio.activity;

import android.view.View;

/**
 * 酒店详情页面点击监听器
 */
class HotelDetailCloseListener implements View.OnClickListener
{
    /** 外部类的引用 */
    final UnloginHotelDetail.LoadOrderTask owner;

    /** 构造 */
    HotelDetailCloseListener(UnloginHotelDetail.LoadOrderTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.outer.finish();
    }
}
