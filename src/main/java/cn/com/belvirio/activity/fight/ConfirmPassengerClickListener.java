/*
 * Checks the passengers picked in ChoosePassengerActivity and returns them to the caller. It stops
 * with a message when there is no adapter or passenger list, when the activity's own validation
 * fails, or when the selection exceeds the remaining seats on the outbound or return flight. Above
 * nine passengers it asks through a dialog before trimming the list; otherwise it reorders the
 * list and returns it.
 */
package cn.com.belvirio.activity.fight;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.ui.DialogUtils;

import java.util.ArrayList;

class ConfirmPassengerClickListener implements View.OnClickListener {
    final ChoosePassengerActivity activity;


    ConfirmPassengerClickListener(ChoosePassengerActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if(activity.adapter == null || activity.adapter.passengers == null) {
            DialogUtils.showLongToast(activity, "请添加乘机人");
            return;
        }
        if(!activity.validateSelectedPassengers(activity.adapter.selectedPassengers))
            return;
        // Seat counts are strings, and "A" counts as nine. This first branch fires only for "A"
        // with more than nine selected, for example 10 selected gives 9 < 10. Any non-numeric
        // value other than "A" makes Integer.parseInt throw NumberFormatException.
        if(activity.flightPassengerStr != null && !"".equals(activity.flightPassengerStr) && activity.flightPassengerStr.equals("A") && Integer.parseInt(activity.flightPassengerStr.equals("A")?"9":activity.flightPassengerStr) < activity.adapter.selectedPassengers.size()) {
            DialogUtils.showLongToast(activity, "一个订单最多支持9个乘机人");
            return;
        }
        else if (!"".equals(activity.flightPassengerStr) && (activity.flightPassengerStr != null && Integer.parseInt(activity.flightPassengerStr.equals("A")?"9":activity.flightPassengerStr) < activity.adapter.selectedPassengers.size() ) ){
            DialogUtils.showLongToast(activity, "舱位不足");
            return;
        }
        else if(activity.flightBackPassengerStr != null && !"".equals(activity.flightBackPassengerStr) && Integer.parseInt(activity.flightBackPassengerStr.equals("A")?"9":activity.flightBackPassengerStr) < activity.adapter.selectedPassengers.size() ){
            DialogUtils.showLongToast(activity, "乘机人大于所剩余舱位数，无法预订");
            return;
        }else{
            // More than nine selections reach this point only when no seat string caps them lower.
            // If the user confirms, TrimPassengerListClickListener keeps the first nine.
            if(activity.adapter != null && activity.adapter.selectedPassengers.size() > 9) {
                //一个订单最多只能选择9位乘机人
                DialogUtils.showOptionalInputDialog(activity, "提示", "最多只能选择9位乘机人", new TrimPassengerListClickListener(this));
            }else{
                ArrayList<Passenger> pas = new ArrayList<>();

                // Passengers of type "0002300002" are appended and all others are inserted at the
                // front, so the others come first in reverse order. For example, A (other), B
                // (0002300002), C (other) gives [C, A, B].
                for(Passenger passenger: activity.adapter.selectedPassengers){
                    if("0002300002".equals(passenger.type)){
                        pas.add(passenger);
                    }else{
                        pas.add(0,passenger);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("INTENT_KEY_PASSENGERINFOLINKEDLIST", pas);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }


        }

    }
}
