/*
 * Dialog button handler for the registration activity's LoginTask that sends the user back to
 * LoginHome to log in. It carries over the state needed to resume the flow named by the activity's
 * breakPoint. Flight booking copies flight and query extras from the activity's launch intent.
 * Hotel booking copies booking fields from that intent's extras, and member-centre booking passes
 * the member info. Any other break point opens LoginHome with no extras.
 */
package cn.com.belvirio.activity.my12580;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.belvirio.activity.fight.model.FlightInfo;
import cn.com.belvirio.activity.fight.model.RoundTripQuery;

/**
 * 返回LoginHome登陆
 *
 */
class ReturnToLoginHomeListener implements DialogInterface.OnClickListener {

	final LoginRegisterActivity.LoginTask host;

	ReturnToLoginHomeListener(final LoginRegisterActivity.LoginTask host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(host.outer, LoginHome.class);
		if ("BREAK_POINT_TICKET_BOOKING".equals(host.outer.breakPoint)) {
			FlightInfo go = (FlightInfo) host.outer.getIntent()
					.getSerializableExtra("INTENT_KEY_FLIGHT");
			FlightInfo back = (FlightInfo) host.outer.getIntent()
					.getSerializableExtra("INTENT_KEY_FLIGHTBACK");
			RoundTripQuery frc = (RoundTripQuery) host.outer
					.getIntent().getSerializableExtra("FlightQueryCondition");

			intent.putExtra("INTENT_KEY_FLIGHT", go);
			intent.putExtra("INTENT_KEY_FLIGHTBACK", back);
			intent.putExtra("FlightQueryCondition", frc);
			// Only the flight and member-centre branches tag the intent with a break point; the
			// hotel branch sends no INTENT_KEY_BREAK_POINT.
			intent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_TICKET_BOOKING");
		} else if ("BREAK_POINT_HOTEL_BOOKING"
				.equals(host.outer.breakPoint)) {
			Bundle bundle = host.outer.getIntent().getExtras();
			intent.putExtra("hotelName", bundle.getString("hotelName"));
			// In this listener starLev is read with getInt and passed on as an int.
			intent.putExtra("starLev", bundle.getInt("starLev"));
			intent.putExtra("innerDate", bundle.getString("innerDate"));
			intent.putExtra("leaveDate", bundle.getString("leaveDate"));
			intent.putExtra("especiallyMark",
					bundle.getString("especiallyMark"));
			// assureWeek travels only when the source extras hold an isAssure key, whatever its
			// value.
			if (bundle.containsKey("isAssure")) {
				intent.putExtra("isAssure", bundle.getBoolean("isAssure"));
				intent.putExtra("assureWeek", bundle.getString("assureWeek"));
			}

			intent.putExtra("INTENT_KEY_OFTEN_HOTEL_CONDITION",
					bundle.getSerializable("INTENT_KEY_OFTEN_HOTEL_CONDITION"));
			intent.putExtra("hotelRoomType",
					bundle.getSerializable("hotelRoomType"));
		} else if ("BREAK_POINT_MYCENTER_BOOKING"
				.equals(host.outer.breakPoint)) {
			intent.putExtra("Member", host.outer.memberInfo);
			intent.putExtra("INTENT_KEY_BREAK_POINT",
					"BREAK_POINT_MYCENTER_BOOKING");
		}

		// The registration activity is not finished, so it remains beneath LoginHome.
		host.outer.startActivity(intent);
	}

};
