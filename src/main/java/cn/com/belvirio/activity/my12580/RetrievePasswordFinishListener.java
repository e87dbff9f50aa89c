/*
 * Finishes the password retrieval screen when the attached view is clicked.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class RetrievePasswordFinishListener implements View.OnClickListener {
	final RetrievePasswordSendActivity activity;

	RetrievePasswordFinishListener(RetrievePasswordSendActivity retrievePasswordSendActivity) {
		this.activity = retrievePasswordSendActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
