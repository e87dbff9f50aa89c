/*
 * Click handler that closes the registration screen by finishing the activity passed in; it keeps
 * no state of its own.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭注册页面
 */
class FinishClickListener implements OnClickListener {

	final LoginRegisterActivity host;

	FinishClickListener(final LoginRegisterActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.finish();
	}

}
