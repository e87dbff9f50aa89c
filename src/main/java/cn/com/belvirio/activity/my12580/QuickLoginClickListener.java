/*
 * Quick-login handler. With a non-empty login name and an available network it starts a
 * SendCodeTask on the login screen. An empty name gets a dialog, and no network gets a long toast.
 * The password field is not checked here.
 */
package cn.com.belvirio.activity.my12580;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

/**
 * 快速登录
 * 
 */
class QuickLoginClickListener implements OnClickListener {

	final LoginHome host;

	QuickLoginClickListener(final LoginHome host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(host.usernameInput.getText())) {
			DialogUtils.showSimpleMessage(host, "提示", "请填写登录名！");
		} else {
			if (NetworkUtils.isNetworkAvailable(host)) {
				host.new SendCodeTask().execute(new Void[0]);
			} else {
				DialogUtils.showLongToast(host, "网络不给力,请帮忙检查下您的网络");
			}
		}
	}

}
