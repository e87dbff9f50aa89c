/*
 * Handles the tap that opens the itinerary delivery screen from the booking activity. It logs an
 * analytics event, records in the "address" preferences which tab that screen should open on, and
 * starts ItineraryActicity for a result, passing the flight's airports and the current address and
 * itinerary.
 */
package cn.com.belvirio.activity.fight;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class AddItineraryClickListener implements View.OnClickListener {
	final TicketBookBookingActivity activity;
	
	AddItineraryClickListener(TicketBookBookingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {{
		MobclickAgent.onEvent(activity, "ticket_booking_add_travel_itinerary");
		Intent intent = new Intent(activity, ItineraryActicity.class);
		SharedPreferences sharedPreferences = activity.getSharedPreferences("address", Context.MODE_PRIVATE);
		
		// tkLocation is 2 when only a mail address is set, 1 when only an itinerary is set, and 0
		// when both or neither are set. ConfirmItineraryClickListener later rewrites the same key
		// with the chosen tab.
		if(activity.itinerary == null && activity.mailAddress != null) {
			sharedPreferences.edit().putInt("tkLocation", 2).commit();
		}else if(activity.itinerary != null && activity.mailAddress == null) {
			sharedPreferences.edit().putInt("tkLocation", 1).commit();
		}else {
			sharedPreferences.edit().putInt("tkLocation", 0).commit();
		}
		intent.putExtra("QFJC", activity.flight.depAirport);
		intent.putExtra("DDJC", activity.flight.arrAirport);
		intent.putExtra("Address", activity.mailAddress);
		intent.putExtra("Itinerary", activity.itinerary);
		// The booking activity receives the outcome with request code REQUEST_ADDRESS.
		activity.startActivityForResult(intent,TicketBookBookingActivity.REQUEST_ADDRESS);
		
	}
	}
}
