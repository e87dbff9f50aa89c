/*
 * Closes the payment failure screen when its view is clicked, without retrying.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class PayFailureCloseListener implements View.OnClickListener {
	final PayFailureAccivity activity;

	PayFailureCloseListener(PayFailureAccivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
