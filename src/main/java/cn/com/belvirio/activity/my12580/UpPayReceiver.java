/*
 * Listens for a broadcast carrying an "upPay.Rsp" JSON string and completes the payment through
 * handlePayResult when its Status is "02".
 */
package cn.com.belvirio.activity.my12580;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

class UpPayReceiver extends BroadcastReceiver {

	final PayCenterActivity activity;

	UpPayReceiver(PayCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Malformed JSON or a missing Status raises JSONException, which is only printed; other
		// status values are ignored silently.
		String Rsp = intent.getExtras().getString("upPay.Rsp");
		try {
			JSONObject upPay = new JSONObject(Rsp);
			String status = upPay.getString("Status");
			if (status.equals("02")) {
				PayCenterActivity.handlePayResult(activity,
						activity.breakPoint);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
