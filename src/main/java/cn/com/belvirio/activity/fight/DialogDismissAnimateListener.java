/*
 * Cancels its dialog, then calls slideView on the cabin panel with (-1, 0, 0) and on the total bar
 * with (0, 1, 0), as ConfirmLeaveListener does, but bound to the activity directly.
 */
package cn.com.belvirio.activity.fight;

import android.app.Dialog;
import android.view.View;

class DialogDismissAnimateListener implements View.OnClickListener {
	private final Dialog dialog;
	final TicketBookBookingActivity activity;

	DialogDismissAnimateListener(TicketBookBookingActivity ticketbookbookingactivity, Dialog dialog1) {
		activity = ticketbookbookingactivity;
		dialog = dialog1;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
		activity.slideView(TicketBookBookingActivity.cabinsContent, -1F, 0F, 0);
		activity.slideView(TicketBookBookingActivity.ticketTotalBottom, 0F, 1F, 0);
	}
}
