/*
 * Click handler that only forwards the click to onOrderClicked on the WXPayEntryActivity it was
 * built with.
 */
package cn.com.belvirio.activity.wxapi;

import android.view.View;

class WXPayOrderListener implements View.OnClickListener {
	final WXPayEntryActivity activity;

	WXPayOrderListener(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onOrderClicked();
	}
}
