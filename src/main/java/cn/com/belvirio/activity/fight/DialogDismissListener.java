/*
 * A tap cancels the dialog passed in and nothing else; no activity state changes.
 */
package cn.com.belvirio.activity.fight;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	private final Dialog dialog;
	final TicketBookBookingActivity activity;

	DialogDismissListener(TicketBookBookingActivity ticketbookbookingactivity, Dialog dialog1) {
		activity = ticketbookbookingactivity;
		dialog = dialog1;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
	}
}
