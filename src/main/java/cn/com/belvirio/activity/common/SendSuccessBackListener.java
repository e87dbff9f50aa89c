/*
 * Finishes the send-success screen when the view it is set on is tapped.
 */
package cn.com.belvirio.activity.common;

import android.view.View;

class SendSuccessBackListener implements View.OnClickListener {
	final SendSuccessActivity activity;

	SendSuccessBackListener(SendSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
