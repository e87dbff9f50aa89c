/*
 * Click listener that closes the LoginForgerPasswordActivity it holds by calling finish() on it,
 * nothing else.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class FinishLoginForgotListener implements View.OnClickListener {
	final LoginForgerPasswordActivity activity;

	FinishLoginForgotListener(LoginForgerPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
