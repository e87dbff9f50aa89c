/*
 * Retries a failed payment by reopening the pay center with the same pay model and flight details,
 * then closing the failure screen.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

class PayFailureRetryListener implements View.OnClickListener {
	final PayFailureAccivity activity;

	PayFailureRetryListener(PayFailureAccivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// These extra keys must match what PayCenterActivity reads, such as "PayModel" and
		// "leavecity".
		Intent i = new Intent(activity, PayCenterActivity.class);
		i.putExtra("PayModel", activity.payModel);
		i.putExtra("leavecity", activity.leaveCity);
		i.putExtra("arrivecity", activity.arriveCity);
		i.putExtra("flightNo", activity.flightNo);
		i.putExtra("flightTime", activity.flightTime);
		activity.startActivity(i);
		activity.finish();
	}

}
