/*
 * Click handler for the phone dialog's cancel button. It sets the button's text color to C1 and
 * cancels the dialog without placing a call.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import cn.com.belvirio.activity.R;

class CancelClickListener implements View.OnClickListener {
	final PhoneDialogClickListener host;
	private final Button button;
	private final Dialog dialog;

	CancelClickListener(PhoneDialogClickListener host, Button cancel, Dialog dialog) {
		this.host = host;
		this.button = cancel;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		button
				.setTextColor(host.activity.getResources().getColor(
						R.color.C1));
		// Cancelling closes the dialog, so the touch listener never gets to restore the release
		// color.
		dialog.cancel();
	}
}
