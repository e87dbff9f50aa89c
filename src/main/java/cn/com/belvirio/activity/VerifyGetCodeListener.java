/*
 * Closes the dialog the activity holds when tapped, reading the field at click time; it does
 * nothing else.
 */
package cn.com.belvirio.activity;

import android.view.View;

class VerifyGetCodeListener implements View.OnClickListener {
	final VerifyCreditCardPhoneNumActivity activity;

	VerifyGetCodeListener(VerifyCreditCardPhoneNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
