/*
 * Click listener that dismisses the RoomTypePopup it was given.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class DismissClickListener2 implements android.view.View.OnClickListener {
	final RoomTypePopup dialog;

	DismissClickListener2(RoomTypePopup pop) {
		dialog = pop;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
