/*
 * Starts a new order cancellation task on each click. A fresh instance is needed because an
 * AsyncTask can run only once.
 */
package cn.com.belvirio.activity;

import android.view.View;

/**
 * 酒店详情任务监听器
 */
class HotelDetailTaskClickListener implements View.OnClickListener
{
    /** 外部类的引用 */
    final UnloginHotelDetail detail;

    /** 构造 */
    HotelDetailTaskClickListener(UnloginHotelDetail detail)
    {
        this.detail = detail;
    }

    @Override
    public void onClick(View v)
    {
        detail.new CancelOrderTask().execute();
    }
}
