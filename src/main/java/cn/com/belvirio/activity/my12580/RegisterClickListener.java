/*
 * Registration submit handler. It trims each field and reports the first empty one. It then
 * validates the phone number, the password and that both password entries match, clearing the
 * offending fields and moving focus when a check fails. Only when all pass and the network is up
 * does it post a RegisterRunnable on the root view.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.ValidateUtils;

/**
 * 注册监听器
 * 
 */
class RegisterClickListener implements OnClickListener {

	final LoginRegisterActivity host;

	RegisterClickListener(final LoginRegisterActivity host) {
		this.host = host;
	}

	public void onClick(View v) {
		if (host.phoneNumberEdit.getText().toString().trim().equals("")) {
			Toast.makeText(host, "请填写手机号码!", Toast.LENGTH_SHORT).show();
		} else if (host.passwordEdit.getText().toString().trim().equals("")) {
			Toast.makeText(host, "请填写密码!", Toast.LENGTH_SHORT).show();
		} else if (host.passwordConfirmEdit.getText().toString().trim()
				.equals("")) {
			Toast.makeText(host, "请填写确认密码!", Toast.LENGTH_SHORT).show();
		} else {
			// 验证手机号是否有效
			if (ValidateUtils.isValidMobile(host.phoneNumberEdit.getText()
					.toString().trim())) {

				// 验证密码是否有效
				if (ValidateUtils.isValidPassword(host.passwordEdit.getText()
						.toString().trim())) {

					// 验证两次是否一致
					if (host.passwordEdit
							.getText()
							.toString()
							.trim()
							.equals(host.passwordConfirmEdit.getText()
									.toString().trim())) {

						// The network is checked only after every field check passes, so an
						// offline user still sees input errors first.
						if (!NetworkUtils.isNetworkAvailable(host)) {
							DialogUtils.showToastRes(host, R.string.network_info);
							return;
						}
						// Posting defers the registration task until after this click handler
						// returns.
						host.findViewById(R.id.root_login).post(
								new RegisterRunnable(this));
					} else {
						// The match compares trimmed text, so "abcd " and "abcd" count as equal.
						Toast.makeText(host, "两次填写的密码不相同!", Toast.LENGTH_SHORT)
								.show();
						// On a mismatch both password fields are cleared, so the user re-enters
						// both, not just the confirmation.
						host.passwordEdit.clearText();
						host.passwordConfirmEdit.clearText();
						host.passwordEdit.requestFocus();
					}
				} else {
					Toast.makeText(host, "密码不能少于4位字符",
							Toast.LENGTH_SHORT).show();
					// An invalid password also clears the confirmation, keeping the two fields in
					// step.
					host.passwordEdit.clearText();
					host.passwordConfirmEdit.clearText();
					host.passwordEdit.requestFocus();
				}
			} else {
				Toast.makeText(host, "请填写正确的手机号码", Toast.LENGTH_SHORT)
						.show();
				// Only the phone field is cleared here; the passwords entered so far are kept.
				host.phoneNumberEdit.clearText();
				host.phoneNumberEdit.requestFocus();
			}
		}
	}

}
