/*
 * Dismisses the activity's messageDialog, reached through its OrderSubmitTask owner; nothing else
 * happens.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final TicketBookBookingActivity.OrderSubmitTask owner;

	DismissDialogListener(
			TicketBookBookingActivity.OrderSubmitTask ordersubmittask) {
		owner = ordersubmittask;
	}

	@Override
	public void onClick(View view) {
		owner.activity.messageDialog.dismiss();
	}
}
