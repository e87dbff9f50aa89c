/*
 * Closes the dialog the activity holds when tapped; the field is read at click time, so it closes
 * whichever dialog is current.
 */
package cn.com.belvirio.activity;

import android.view.View;

class VerifyCodeLengthListener implements View.OnClickListener {
	final VerifyCreditCardPhoneNumActivity activity;

	VerifyCodeLengthListener(VerifyCreditCardPhoneNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
