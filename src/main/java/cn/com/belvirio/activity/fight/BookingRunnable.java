/*
 * Starts a WebLoadTask with one FlightDateRequest for the activity's current flight.
 */
package cn.com.belvirio.activity.fight;

import cn.com.belvirio.activity.common.model.CalendarDate;
import cn.com.belvirio.activity.fight.model.FlightDateRequest;
import cn.com.belvirio.ui.PriceCodeEncoder;

class BookingRunnable implements Runnable {
	final TicketBookBookingActivity activity;

	BookingRunnable(TicketBookBookingActivity ticketbookbookingactivity) {
		activity = ticketbookbookingactivity;
	}

	@Override
	public void run() {
		TicketBookBookingActivity.WebLoadTask flightdatequerytask = activity.new WebLoadTask();
		// The request key is the carrier followed directly by the flight number, and the date is
		// the departure date wrapped in CalendarDate and encoded by PriceCodeEncoder; the fields
		// are read when run executes, not when the runnable is built.
		flightdatequerytask
				.execute(new FlightDateRequest[] { new FlightDateRequest(
						(new StringBuilder(String.valueOf(activity.flight.carrier)))
								.append(activity.flight.flightNumber).toString(),
						PriceCodeEncoder.encode(new CalendarDate(
								activity.flight.depDate))) });
	}
}
