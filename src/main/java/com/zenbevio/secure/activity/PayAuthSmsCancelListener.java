package com.zenbevio.secure.activity;

import android.view.View;

import com.zenbevio.secure.customize.umessage.R;

class PayAuthSmsCancelListener implements View.OnClickListener {
	final PayAuthSMS smsActivity;

	PayAuthSmsCancelListener(PayAuthSMS smsactivity) {
		smsActivity = smsactivity;
	}

	@Override
	public void onClick(View view) {
		// The keyboard is hidden before finish, and the animation mirrors the one PayBankList opens
		// this screen with.
		smsActivity.hideKeyboard();
		smsActivity.finish();
		smsActivity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
	}
}
