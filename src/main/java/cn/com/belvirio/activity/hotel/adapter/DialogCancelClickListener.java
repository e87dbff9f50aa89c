/*
 * Handles the cancel button of the price-check dialog. It only cancels the dialog and leaves the
 * adapter's booking intent untouched.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
	final RoomListAdapter.PriceCheckTask owner;
	private final Dialog dialog;

	DialogCancelClickListener(RoomListAdapter.PriceCheckTask owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
