/*
 * Closes the pay center screen when its view is clicked; nothing is submitted.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class PayCenterFinishListener implements View.OnClickListener {
	final PayCenterActivity activity;

	PayCenterFinishListener(PayCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
