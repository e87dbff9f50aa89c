/*
 * Click handler for the change-phone-number confirm button. It checks that the login password and
 * verification code fields are filled, and only then starts the activity's ChangePhoneNumberTask.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;
import android.widget.Toast;

class ChangePhoneNumberClickListener implements View.OnClickListener {
	final ChangePhoneNumberOk activity;

	ChangePhoneNumberClickListener(ChangePhoneNumberOk activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The checks run in order and stop at the first blank field, so only one toast appears.
		// Because of trim, input made only of whitespace counts as blank.
		if (this.activity.passwordInput.getText().toString().trim().equals("")) {
			Toast.makeText(activity, "请填写登录密码!", Toast.LENGTH_SHORT).show();
			return;
		} else if (this.activity.codeInput.getText().toString().trim().equals("")) {
			Toast.makeText(activity, "请填写验证码!", Toast.LENGTH_SHORT).show();
			return;
		}
		// The activity.new syntax creates the task as an inner-class instance bound to this
		// activity, so it can reach the activity's fields.
		activity.new ChangePhoneNumberTask().execute(new Void[0]);
	}
}
