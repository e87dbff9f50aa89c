/*
 * After a price-change dialog, starts MembershipQueryTask when logged in or re-runs
 * onFlightSelected for the current flight when not, then reloads the views and dismisses the
 * dialog.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;

class LoginOrderListener implements View.OnClickListener {
	final TicketBookBookingActivity.PriceChangeHandler owner;

	LoginOrderListener(
			TicketBookBookingActivity.PriceChangeHandler pricechangehandler) {
		owner = pricechangehandler;
	}

	@Override
	public void onClick(View view) {
		if (TicketBookBookingActivity.isLogin())
			owner.activity.new MembershipQueryTask().execute(new Void[0]);
		else
			owner.activity.onFlightSelected(owner.activity.flight);
		owner.activity.reloadViews();
		owner.activity.messageDialog.dismiss();

	}
}
