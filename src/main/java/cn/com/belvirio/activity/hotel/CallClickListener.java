/*
 * Click handler for the phone dialog's confirm button. It sets the button text to color C1,
 * cancels the dialog, and then starts a call to AppConstants.SERVICE_NUMBER_ALT.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import cn.com.belvirio.activity.AppConstants;
import cn.com.belvirio.activity.R;

class CallClickListener implements View.OnClickListener {
	final PhoneDialogClickListener host;
	private final Dialog dialog;
	private final Button button;

	CallClickListener(PhoneDialogClickListener host, Button ensure, Dialog dialog) {
		this.host = host;
		this.button = ensure;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		button
				.setTextColor(host.activity.getResources().getColor(
						R.color.C1));
		dialog.cancel();
		// ACTION_CALL places the call directly instead of opening the dialer, which on Android
		// needs the CALL_PHONE permission.
		host.activity.startActivity(new Intent(Intent.ACTION_CALL, Uri
				.parse("tel:" + AppConstants.SERVICE_NUMBER_ALT)));
	}
}
