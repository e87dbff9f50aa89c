/*
 * On tap, flags the activity to show a dialog on the result, then posts BookingPostRunnable to the
 * root view so the flight-date query starts on a later UI-thread pass.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

import cn.com.belvirio.activity.R;

class BookingRootClickListener implements View.OnClickListener {
	final TicketBookBookingActivity activity;

	BookingRootClickListener(TicketBookBookingActivity ticketbookbookingactivity) {
		activity = ticketbookbookingactivity;
	}

	@Override
	public void onClick(View view) {
		activity.showDialogOnResult = true;
		activity.findViewById(R.id.book_booking_root).post(new BookingPostRunnable(this));
	}
}
