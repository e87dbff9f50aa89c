/*
 * Goes back from the hotel detail page by first starting the hotel list page and then finishing
 * the detail page, so the user lands on a newly started list page.
 */
package cn.com.belvirio.activity;

import android.content.Intent;
import android.view.View;

/**
 * 酒店详情返回按钮监听器
 */
class UnloginHotelDetailBackListener implements View.OnClickListener
{
    /** 外部类的引用 */
    final UnloginHotelDetail detail;

    /** 构造 */
    UnloginHotelDetailBackListener(UnloginHotelDetail detail)
    {
        this.detail = detail;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.setClass(detail, UnloginHotelList.class);
        detail.startActivity(intent);
        detail.finish();
    }
}
