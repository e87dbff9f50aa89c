/*
 * Runnable that checks the network again when it actually runs, then starts the login request with
 * the username as typed and the password trimmed; without a network it only shows a toast.
 */
package cn.com.belvirio.activity.my12580;

import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

/**
 * 登陆Runnable
 */
class LoginRunnable implements Runnable {

	final LoginClickListener host;

	LoginRunnable(final LoginClickListener host) {
		this.host = host;
	}

	public void run() {
		if (NetworkUtils.isNetworkAvailable(host.host))
			host.host.new LoginRequestTask().execute(new String[] {
					host.host.usernameInput.getText(),
					host.host.passwordInput.getText().trim() });
		else
			DialogUtils.showLongToast(host.host, "网络不给力,请帮忙检查下您的网络");
	}
}
