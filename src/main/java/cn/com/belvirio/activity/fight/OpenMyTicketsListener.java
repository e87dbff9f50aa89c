/*
 * Opens MySpaceTicket from the order-submit dialog, then dismisses the messageDialog; the booking
 * activity is not finished, so it stays beneath the ticket screen.
 */
package cn.com.belvirio.activity.fight;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.my12580.MySpaceTicket;

class OpenMyTicketsListener implements View.OnClickListener {
	final TicketBookBookingActivity.OrderSubmitTask owner;

	OpenMyTicketsListener(
			TicketBookBookingActivity.OrderSubmitTask ordersubmittask) {
		owner = ordersubmittask;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(owner.activity, MySpaceTicket.class);
		owner.activity.startActivity(intent);
		owner.activity.messageDialog.dismiss();
	}
}
