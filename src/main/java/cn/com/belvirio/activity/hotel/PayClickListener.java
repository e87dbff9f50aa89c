/*
 * Click handler that opens the pay center for this hotel order. It uses a ContactInfo as the
 * payment model, placing the order id, total price, member number and product name in its contact
 * and address fields. It then adds the hotel name, room type, room count and check-in date as
 * extras.
 */
package cn.com.belvirio.activity.hotel;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.my12580.PayCenterActivity;
import cn.com.belvirio.activity.my12580.model.ContactInfo;

class PayClickListener implements View.OnClickListener {
    final HotelConfirmOrderActivity activity;

    PayClickListener(HotelConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.district = "hotel";
        contactInfo.contactName = activity.orderId;//OrderID
        contactInfo.contactMobile = activity.totalPrice;//订单金额
        contactInfo.city = BaseActivity.getMemberNo();//会员号
        contactInfo.province = "酒店支付";//产品名称

        Intent payCenterIntent = new Intent(activity,PayCenterActivity.class);
        payCenterIntent.putExtra("PayModel", contactInfo);//支付中心传参
        payCenterIntent.putExtra("hotelName", activity.orderCondition.hotelName);//酒店名称
        payCenterIntent.putExtra("hotelOrderRoomType", activity.orderCondition.hotelRoomInfo.roomChnName);//房间类型
        payCenterIntent.putExtra("roomNum", activity.orderCondition.roomNum);//订房间数
        payCenterIntent.putExtra("hotelTime", activity.orderCondition.innerDate);//入住时间
        // The break-point extra marks this payment as a hotel one, and NAME is sent as an empty
        // string.
        payCenterIntent.putExtra("INTENT_KEY_BREAK_POINT", "BREAK_POINT_HOTEL");
        payCenterIntent.putExtra("NAME", "");

        activity.startActivity(payCenterIntent);
    }
}
