/*
 * Closes the refund ticket screen when its view is clicked.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class RefundFinishListener implements View.OnClickListener {
	final RefundTicketActivity activity;

	RefundFinishListener(RefundTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
