package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.MainActivity;

/**
 * The call-service button: opens the main page on its service page, as on the register screen.
 */
class CallServiceButtonClickListener implements View.OnClickListener, MainInterface {
	final ChangePhoneNumberOk activity;

	CallServiceButtonClickListener(ChangePhoneNumberOk activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra(INTENT_KEY_FIRST_PAGE, INTENT_VALUE_FIRST_PAGE_SERVICE);
		activity.startActivity(intent);
	}
}
