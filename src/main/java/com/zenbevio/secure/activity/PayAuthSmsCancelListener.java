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
		// handleReturn runs before finish, and the animation mirrors the one PayBankList opens
		// this screen with.
		smsActivity.handleReturn();
		smsActivity.finish();
		smsActivity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
	}
}
