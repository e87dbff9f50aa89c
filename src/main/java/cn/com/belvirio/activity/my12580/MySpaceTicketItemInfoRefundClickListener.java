/*
 * Opens RefundTicketActivity with the order and ticket numbers, both cities, the flight number,
 * and the adult and child refund rules from the outbound segment's cabin.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

class MySpaceTicketItemInfoRefundClickListener implements View.OnClickListener{
    MySpaceTicketItemInfoRefundClickListener(MySpaceTicketItemInfo info){
        this.info = info;
    }
    
    final MySpaceTicketItemInfo info;
    
    @Override public void onClick(View v){
        Intent intent = new Intent(info, RefundTicketActivity.class);
        intent.putExtra("intent_orderId", info.orderId);
        intent.putExtra("intent_ticketNo", info.ticketNo);
        intent.putExtra("intent_fromCityName", info.leaveCity);
        intent.putExtra("intent_arrCityName", info.arriveCity);
        intent.putExtra("intent_flightNo", info.flightNumber);
        // departSegment and its cabin must be loaded before this click, or these reads throw a
        // NullPointerException.
        intent.putExtra("intent_refundRule", info.departSegment.cabin.refundRmk);
        intent.putExtra("intent_refundRule_chd", info.departSegment.cabin.childRefundRmk);
        info.startActivity(intent);
    }
}
