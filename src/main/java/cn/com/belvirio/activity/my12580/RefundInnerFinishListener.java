/*
 * Finishes the activity that owns a RefundQueryTask. The field named activity holds the task, and
 * ownerActivity is reached through it.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class RefundInnerFinishListener implements View.OnClickListener {
	final RefundTicketActivity.RefundQueryTask activity;

	RefundInnerFinishListener(RefundTicketActivity.RefundQueryTask refundQueryTask) {
		this.activity = refundQueryTask;
	}

	@Override
	public void onClick(View v) {
		activity.ownerActivity.finish();
	}
}
