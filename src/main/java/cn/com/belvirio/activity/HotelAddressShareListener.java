/*
 * Shares the booked hotel by SMS, building one message from the order's hotel name, room count,
 * room type, address and latest arrival time.
 */
package cn.com.belvirio.activity;

import android.view.View;

/**
 * 酒店地址分享监听器
 */
class HotelAddressShareListener implements View.OnClickListener
{
    /** 外部类的引用 */
    final UnloginHotelDetail detail;

    /** 构建 */
    HotelAddressShareListener(UnloginHotelDetail detail)
    {
        this.detail = detail;
    }

    @Override
    public void onClick(View v)
    {
        // Fields are concatenated directly, so a null field shows up as the text "null" in the
        // message.
        detail.sendSms(detail.orderDetail.hotelChineseName + detail.orderDetail.roomCount + "间" + detail.orderDetail.roomChnName + "，地址" + detail.orderDetail.particularAddress + "，请在" + detail.orderDetail.lastArrivalTime + "前到达。");
    }
}
