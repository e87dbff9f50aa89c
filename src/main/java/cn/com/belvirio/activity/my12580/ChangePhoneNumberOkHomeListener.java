/*
 * Returns from the phone-change result screen to MainActivity.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.MainActivity;

class ChangePhoneNumberOkHomeListener implements View.OnClickListener {
	final ChangePhoneNumberOk activity;

	ChangePhoneNumberOkHomeListener(ChangePhoneNumberOk changePhoneNumberOk) {
		this.activity = changePhoneNumberOk;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		// setFlags replaces the whole flag set, so after the second call the intent carries only
		// FLAG_ACTIVITY_CLEAR_TOP. That flag clears activities above an existing MainActivity.
		intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
