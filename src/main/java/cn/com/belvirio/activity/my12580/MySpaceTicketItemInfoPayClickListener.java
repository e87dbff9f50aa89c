package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.my12580.beans.PayModel;

class MySpaceTicketItemInfoPayClickListener implements View.OnClickListener{
    MySpaceTicketItemInfoPayClickListener(MySpaceTicketItemInfo info){
        this.info = info;
    }
    
    final MySpaceTicketItemInfo info;
    
    @Override public void onClick(View v){
        Intent intent = new Intent(info, PayCenterActivity.class);
        // PayModel is filled from payRequest, so payRequest must be loaded before this click or
        // the field reads throw a NullPointerException.
        PayModel payModel = new PayModel();
        // orderType "ticket" marks this as a ticket order; flight details travel as separate
        // extras.
        payModel.orderType = "ticket";
        payModel.recipientsTel = info.payRequest.recipientsTel;
        payModel.recipients = info.payRequest.recipients;
        payModel.orderId = info.payRequest.id;
        payModel.orderNo = info.payRequest.orderNo;
        intent.putExtra("PayModel", payModel);
        intent.putExtra("leavecity", info.leaveCity);
        intent.putExtra("arrivecity", info.arriveCity);
        intent.putExtra("flightNo", info.flightNo);
        intent.putExtra("flightTime", info.leaveDateTime);
        info.startActivity(intent);
    }
}
