/*
 * On tap, flags the activity to show a dialog on the result, then posts BookingCheckRunnable to
 * the root view so the refund-rule query starts on a later UI-thread pass.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

import cn.com.belvirio.activity.R;

class BookingCheckClickListener implements View.OnClickListener {
	final TicketBookBookingActivity activity;

	BookingCheckClickListener(final TicketBookBookingActivity ticketbookbookingactivity) {
		activity = ticketbookbookingactivity;
	}

	@Override
	public void onClick(View view) {
		activity.showDialogOnResult = true;
		activity.findViewById(R.id.book_booking_root).post(new BookingCheckRunnable(this));
	}
}
