/*
 * Places a call to the hotel number chosen in PhoneClickListener's prompt, closing that prompt
 * first.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallHotelClickListener implements View.OnClickListener{
	final PhoneClickListener listener;
	private final Dialog dialog;
	private final String  phone;

	CallHotelClickListener(PhoneClickListener listener, Dialog dialog, String phone) {
		this.listener = listener;
		this.dialog = dialog;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		// ACTION_CALL dials at once without the dialer asking, which Android allows only with the
		// CALL_PHONE permission.
		Intent intent2Phone = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + phone));
		listener.listener.activity.startActivity(intent2Phone);
	}
}
