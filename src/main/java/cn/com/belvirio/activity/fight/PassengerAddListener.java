/*
 * Opens ChoosePassengerActivity for a result, passing the outbound cabin's seat count, the return
 * cabin's seat count when a return flight exists, and the current passenger list.
 */
package cn.com.belvirio.activity.fight;

import android.content.Intent;

import cn.com.belvirio.ui.PassengerCustomListView;

class PassengerAddListener implements PassengerCustomListView.OnChooseListener {
	final TicketBookBookingActivity activity;

	PassengerAddListener(final TicketBookBookingActivity ticketbookbookingactivity) {
		activity = ticketbookbookingactivity;
	}

	@Override
	public void onChoose(int i) {
		Intent intent = new Intent(activity, ChoosePassengerActivity.class);
		intent.putExtra(
				"flightPS",
				activity.flight.cabin.seatCount.equals("A") ? "9"
						: activity.flight.cabin.seatCount);
		if (activity.backFlight != null) {
			intent.putExtra("flightBackPS",
					activity.backFlight.cabin.seatCount.equals("A") ? "9"
							: activity.backFlight.cabin.seatCount);
		}
		intent.putExtra("INTENT_KEY_PASSENGERINFOLINKEDLIST",
				activity.getPassengerList());
		activity.startActivityForResult(intent, TicketBookBookingActivity.REQUEST_EDIT_PASSENGERS);
	}
}
