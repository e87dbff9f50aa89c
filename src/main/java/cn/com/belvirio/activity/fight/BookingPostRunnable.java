/*
 * Starts a WebLoadTask with one FlightDateRequest for the current flight, reaching the activity
 * through its BookingRootClickListener owner; the request matches the one BookingRunnable builds.
 */
package cn.com.belvirio.activity.fight;

import cn.com.belvirio.activity.common.model.CalendarDate;
import cn.com.belvirio.activity.fight.model.FlightDateRequest;
import cn.com.belvirio.ui.PriceCodeEncoder;

class BookingPostRunnable implements Runnable {
	final BookingRootClickListener owner;

	BookingPostRunnable(BookingRootClickListener bookingrootclicklistener) {
		owner = bookingrootclicklistener;
    }

    @Override
    public void run() {
    TicketBookBookingActivity.WebLoadTask flightdatequerytask = owner.activity.new WebLoadTask();
    // Carrier and flight number are joined with no separator, and the departure date is wrapped in
    // CalendarDate and encoded by PriceCodeEncoder.
    flightdatequerytask
            .execute(new FlightDateRequest[] { new FlightDateRequest(
                    (new StringBuilder(String.valueOf(owner.activity.flight.carrier)))
                            .append(owner.activity.flight.flightNumber).toString(),
                    PriceCodeEncoder.encode(new CalendarDate(
                            owner.activity.flight.depDate))) });
	}
}
