/*
 * Click listener that cancels the dialog it was built with. It also keeps the RoomTypePopup
 * booking-check task passed to its constructor.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener2 implements View.OnClickListener {
	final RoomTypePopup.BookingCheckTask task;
	private final Dialog dialog;

	CancelDialogListener2(RoomTypePopup.BookingCheckTask task, Dialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
