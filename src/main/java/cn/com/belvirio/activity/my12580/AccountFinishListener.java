/*
 * Click handler that closes the account screen it was built with by finishing that activity; it
 * keeps no other state.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;
import android.view.View.OnClickListener;

class AccountFinishListener implements OnClickListener {

	final MyAccountActivity host;

	AccountFinishListener(final MyAccountActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.finish();// 终止当前Activity
	}

}
