/*
 * A tap finishes the activity that owns this FlightCabinLoadTask and does nothing else.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

class ClosePageListenerA implements View.OnClickListener {
	final TicketBookBookingActivity.FlightCabinLoadTask owner;

	ClosePageListenerA(TicketBookBookingActivity.FlightCabinLoadTask flightcabinloadtask) {
		owner = flightcabinloadtask;
	}

	@Override
	public void onClick(View view) {
		owner.activity.finish();
	}
}
