/*
 * Dismisses the activity's messageDialog and nothing else, unlike DialogDismissAndNotifyListener,
 * which also resets the cabin list adapter.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

class DialogDismissOnlyListener implements View.OnClickListener {
	final TicketBookBookingActivity.PriceChangeHandler owner;

	DialogDismissOnlyListener(
			TicketBookBookingActivity.PriceChangeHandler pricechangehandler) {
		owner = pricechangehandler;
	}

	@Override
	public void onClick(View view) {
		owner.activity.messageDialog.dismiss();

	}
}
