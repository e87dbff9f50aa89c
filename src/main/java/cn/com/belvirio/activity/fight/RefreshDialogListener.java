/*
 * Starts a new FlightCabinLoadTask to reload the cabins, then dismisses the messageDialog in the
 * same tap.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

class RefreshDialogListener implements View.OnClickListener {
	final TicketBookBookingActivity.PriceChangeHandler owner;

	RefreshDialogListener(
			TicketBookBookingActivity.PriceChangeHandler pricechangehandler) {
		owner = pricechangehandler;
	}

	@Override
	public void onClick(View view) {
		owner.activity.new FlightCabinLoadTask().execute(new Void[0]);
		owner.activity.messageDialog.dismiss();
	}
}
