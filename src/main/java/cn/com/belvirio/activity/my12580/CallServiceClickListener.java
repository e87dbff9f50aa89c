package cn.com.belvirio.activity.my12580;

import android.view.View;

/**
 * The call-service text: it does nothing, as on the register screen.
 */
class CallServiceClickListener implements View.OnClickListener {
	final ChangePhoneNumberOk activity;

	CallServiceClickListener(ChangePhoneNumberOk activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
