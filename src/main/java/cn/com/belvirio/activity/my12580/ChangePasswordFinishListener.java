/*
 * Finishes the change-password activity when its attached view is clicked, with no further checks.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class ChangePasswordFinishListener implements View.OnClickListener {
	final ChangePassword activity;

	ChangePasswordFinishListener(ChangePassword changePassword) {
		this.activity = changePassword;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
