/*
 * Submit handler for the forgotten-password screen. It stores the trimmed phone number on the
 * activity and rejects an empty or malformed number with a dialog. It stops with a toast when
 * there is no network, and otherwise queues a runnable that starts the reset task.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记密码点击监听器
 * 
 */
class ForgetPasswordClickListener implements OnClickListener {

	final LoginForgerPasswordActivity host;

	ForgetPasswordClickListener(final LoginForgerPasswordActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.phoneNumber = host.phoneInput.getText().trim();
		if (host.phoneNumber.length() == 0) {
			DialogUtils.showSimpleMessage(host, "提示", "请填写手机号码！");
		} else {
			// The pattern allows one optional leading 0, then 1 followed by 3x, 5x, 47 or 8 with
			// 0-3 or 6-9, then eight more digits; 13912345678 passes, 18412345678 fails.
			Pattern p = Pattern
					.compile("^0{0,1}(1(([35][0-9])|(47)|[8][01236789]))[0-9]{8}$");
			Matcher m = p.matcher(host.phoneNumber);
			if (!m.matches()) {
				DialogUtils.showSimpleMessage(host, "提示", "输入的手机号有误，请重新输入！");
				host.phoneInput.clearText();
				host.phoneInput.requestFocus();
			} else {
				if (!NetworkUtils.isNetworkAvailable(host)) {
					DialogUtils.showToastRes(host, R.string.network_info);
					return;
				}
				// Posting to the root view defers the reset task until after this click handler
				// returns.
				host.findViewById(R.id.root_login).post(
						new ForgetPasswordRunnable(this));
			}
		}
	}

}
