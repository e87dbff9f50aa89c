/*
 * Closes the map chooser dialog without navigating; it is bound to the fifth, cancel, button of
 * that dialog.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener2 implements View.OnClickListener {
	final NavigateClickListener parent;
	private final Dialog dialog;
	
	CancelDialogListener2(NavigateClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.cancel();
	}
}
