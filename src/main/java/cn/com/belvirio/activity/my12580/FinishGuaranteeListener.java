/*
 * Click listener that closes the GuaranteeActivity it holds by calling finish() on it.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class FinishGuaranteeListener implements View.OnClickListener {
	final GuaranteeActivity activity;

	FinishGuaranteeListener(GuaranteeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
