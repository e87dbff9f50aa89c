/*
 * Click handler that launches MainActivity from the WXPayEntryActivity it holds, then finishes
 * that activity so it leaves the back stack.
 */
package cn.com.belvirio.activity.wxapi;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.MainActivity;

class ReturnHomeListener implements View.OnClickListener {
	final WXPayEntryActivity activity;

	ReturnHomeListener(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, MainActivity.class);
		activity.startActivity(i);
		activity.finish();
	}
}
