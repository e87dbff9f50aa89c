/*
 * Dismisses the activity's messageDialog, then sets the shared cabin adapter on the shared cabin
 * list again, so the list rebuilds its rows from that adapter.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

class DialogDismissAndNotifyListener implements View.OnClickListener {
	final TicketBookBookingActivity.PriceChangeHandler owner;

	DialogDismissAndNotifyListener(
			TicketBookBookingActivity.PriceChangeHandler pricechangehandler) {
		owner = pricechangehandler;
	}

	@Override
	public void onClick(View view) {
		owner.activity.messageDialog.dismiss();
		TicketBookBookingActivity.cabinListView
				.setAdapter(TicketBookBookingActivity.cabinAdapter);
	}
}
