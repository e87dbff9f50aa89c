/*
 * Sends a hotel order to the pay center. The order data rides in a ContactInfo as the "PayModel"
 * extra, with its fields reused: district holds "hotel", contactName the order id, contactMobile
 * the total amount, city the member number and province the label "酒店支付". Hotel name, room type,
 * room count and check-in date go as separate extras, and "BREAK_POINT_HOTEL" marks the hotel
 * flow.
 */
package cn.com.belvirio.activity;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.my12580.PayCenterActivity;
import cn.com.belvirio.activity.my12580.model.ContactInfo;

/**
 * 酒店支付监听器
 */
class HotelPayClickListener implements View.OnClickListener
{
    /** 外部类的引用 */
    final UnloginHotelDetail detail;

    /**
     * 构造
     */
    HotelPayClickListener(UnloginHotelDetail detail)
    {
        this.detail = detail;
    }

    @Override
    public void onClick(View v)
    {
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.district = "hotel";
        contactInfo.contactName = detail.orderDetail.orderId;
        contactInfo.contactMobile = detail.orderDetail.totalAmount;
        contactInfo.city = BaseActivity.getMemberNo();
        contactInfo.province = "酒店支付";
        Intent intent = new Intent(detail, PayCenterActivity.class);
        intent.putExtra("PayModel", contactInfo);
        intent.putExtra("hotelName", detail.orderDetail.hotelChineseName);
        intent.putExtra("hotelOrderRoomType", detail.orderDetail.roomChnName);
        intent.putExtra("roomNum", detail.orderDetail.roomCount);
        intent.putExtra("hotelTime", detail.orderDetail.innerDate);
        intent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL");
        intent.putExtra("NAME", "");
        detail.startActivity(intent);
    }
}
