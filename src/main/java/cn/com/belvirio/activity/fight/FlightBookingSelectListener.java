/*
 * Responds to a fare picked in the flight list. A cabin whose seat count is the string "0" is
 * refused with a message. Any other cabin, including one with an empty or null count, is stored as
 * the selected flight and opened in TicketBookBookingActivity together with the query condition.
 */
package cn.com.belvirio.activity.fight;

import android.content.Intent;
import android.text.TextUtils;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.fight.adapter.FlightTicketAdapter;
import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.ui.DialogUtils;

class FlightBookingSelectListener implements FlightTicketAdapter.OnTicketSelectListener {
	final FlightQueryListActivity activity;
	
	FlightBookingSelectListener(FlightQueryListActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onTicketSelected(FlightInfo flight) {
		if (!TextUtils.isEmpty(flight.cabin.seatCount) && flight.cabin.seatCount.equals("0")) {
			DialogUtils.showLongToast(activity, "舱位已售空，请选择其他舱位");
		} else {
			activity.selectedFlight = flight;
			Intent intent = new Intent(activity, TicketBookBookingActivity.class);
			intent.putExtra("INTENT_KEY_FLIGHT", activity.selectedFlight);
			intent.putExtra("comeFromFlightList", false);
			intent.putExtra("FlightQueryCondition", activity.queryCondition);
			// The static completeBackFlightList on BaseActivity is shared across screens, so it is
			// reset before the booking screen starts.
			BaseActivity.completeBackFlightList = null;
			activity.startActivity(intent);
		}
    }
}
