/*
 * Opens the hotel comment form for the current order, passing the order's hotel id and order id as
 * the "hotelId" and "orderId" extras.
 */
package cn.com.belvirio.activity;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.hotel.HotelCommentSubmitActivity;

/**
 * 酒店评论监听器
 */
class HotelCommentClickListener implements View.OnClickListener
{
    /** 外部类的引用 */
    final UnloginHotelDetail detail;

    /** 构造 */
    HotelCommentClickListener(UnloginHotelDetail detail)
    {
        this.detail = detail;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(detail, HotelCommentSubmitActivity.class);
        intent.putExtra("hotelId", detail.orderDetail.hotelId);
        intent.putExtra("orderId", detail.orderDetail.orderId);
        detail.startActivity(intent);
    }
}
