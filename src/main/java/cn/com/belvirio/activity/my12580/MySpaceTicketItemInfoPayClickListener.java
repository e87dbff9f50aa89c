package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.my12580.model.ContactInfo;

class MySpaceTicketItemInfoPayClickListener implements View.OnClickListener{
    MySpaceTicketItemInfoPayClickListener(MySpaceTicketItemInfo info){
        this.info = info;
    }
    
    final MySpaceTicketItemInfo info;
    
    @Override public void onClick(View v){
        Intent intent = new Intent(info, PayCenterActivity.class);
        // The pay model is filled from payRequest, so payRequest must be loaded before this click
        // or the field reads throw a NullPointerException.
        ContactInfo payModel = new ContactInfo();
        // The pay centre reads the order type from district ("ticket": the amount is in fen), the
        // amount from contactMobile, the order id from contactName and the text from province;
        // flight details travel as separate extras.
        payModel.district = "ticket";
        payModel.contactMobile = info.payRequest.orderPayFee;
        payModel.contactName = info.payRequest.orderId;
        payModel.province = info.payRequest.description;
        intent.putExtra("PayModel", payModel);
        intent.putExtra("leavecity", info.leaveCity);
        intent.putExtra("arrivecity", info.arriveCity);
        intent.putExtra("flightNo", info.flightNumber);
        intent.putExtra("flightTime", info.leaveDateTime);
        info.startActivity(intent);
    }
}
