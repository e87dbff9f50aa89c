/*
 * Login button handler. It checks for an empty login name, an empty password, the mobile format
 * and the password length, in that order, and shows the first failing message. It then checks the
 * network, copies both trimmed inputs to the activity's fields and posts a LoginRunnable on the
 * root view.
 */
package cn.com.belvirio.activity.my12580;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.ValidateUtils;

/**
 * 登陆点击回调
 */
// 登陆
class LoginClickListener implements OnClickListener {

	final LoginHome host;

	LoginClickListener(final LoginHome host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(host.usernameInput.getText())) {
			DialogUtils.showSimpleMessage(host, "提示", "请填写登录名！");
		} else if (TextUtils.isEmpty(host.passwordInput.getText())) {
			DialogUtils.showSimpleMessage(host, "提示", "请填写密码！");
		} else if (!ValidateUtils.isValidMobile(host.usernameInput
				.getText())) {
			DialogUtils.showSimpleMessage(host, "提示", "请输入正确的手机号码");
		} else if (host.passwordInput.getText().trim().length() < 4) {
			DialogUtils.showSimpleMessage(host, "提示", "密码请输入4位字符以上！");
		} else {
			if (!NetworkUtils.isNetworkAvailable(host)) {
				DialogUtils.showToastRes(host, R.string.network_info);
				return;
			}
			host.loginName = host.usernameInput.getText().toString().trim();
			host.savedPhone = host.passwordInput.getText().toString().trim();
			// Posting defers the request until after this click handler has returned.
			host.findViewById(
					R.id.root_login).post(new LoginRunnable(this));
		}
	}
}
