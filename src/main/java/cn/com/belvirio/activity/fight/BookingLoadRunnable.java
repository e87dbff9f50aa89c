/*
 * When run, creates a new FlightCabinLoadTask on the activity and starts it with no arguments, so
 * each run starts a separate task.
 */
package cn.com.belvirio.activity.fight;

class BookingLoadRunnable implements Runnable {
	final TicketBookBookingActivity activity;

	BookingLoadRunnable(TicketBookBookingActivity ticketbookbookingactivity) {
		activity = ticketbookbookingactivity;
	}

	@Override
	public void run() {
		TicketBookBookingActivity.FlightCabinLoadTask flightcabinloadtask = activity.new FlightCabinLoadTask();
		flightcabinloadtask.execute(new Void[0]);
	}
}
