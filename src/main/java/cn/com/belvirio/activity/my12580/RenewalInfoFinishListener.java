/*
 * Finishes the renewal info activity when the attached view is clicked.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class RenewalInfoFinishListener implements View.OnClickListener {
	final RenewalInfoActivity activity;

	RenewalInfoFinishListener(RenewalInfoActivity renewalInfoActivity) {
		this.activity = renewalInfoActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
