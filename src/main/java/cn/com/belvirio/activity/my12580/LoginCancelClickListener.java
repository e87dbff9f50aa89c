/*
 * Cancel handler for the login screen. It returns RESULT_OK with comeFromFlightList set to false
 * to the caller and then finishes, so the caller gets that flag even though login was abandoned.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 取消回调
 */
class LoginCancelClickListener implements OnClickListener {

	final LoginHome host;

	LoginCancelClickListener(final LoginHome host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("comeFromFlightList", false);
		host.setResult(Activity.RESULT_OK, intent);
		host.finish();
	}
}
