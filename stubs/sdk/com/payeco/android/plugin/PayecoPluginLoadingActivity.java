// Stand-in for the Payeco pay plug-in's entry screen. No plug-in is on the device: it answers the
// broadcast the caller names with an unpaid status (anything but "02", paid, which only a test sets
// through nextStatus) and closes.
package com.payeco.android.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayecoPluginLoadingActivity extends Activity {
	public static String nextStatus = "00";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String action = getIntent().getStringExtra("Broadcast");
		if (action != null) {
			Intent answer = new Intent(action);
			answer.putExtra("upPay.Rsp", "{\"Status\":\"" + nextStatus + "\"}");
			nextStatus = "00";
			sendBroadcast(answer);
		}
		finish();
	}
}
