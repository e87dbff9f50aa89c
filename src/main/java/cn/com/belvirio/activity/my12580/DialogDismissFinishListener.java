/*
 * Closes a dialog shown by RefundTicketActivity and then finishes that activity, so the dialog is
 * gone before its activity ends.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.view.View;

class DialogDismissFinishListener implements View.OnClickListener {
	final RefundTicketActivity activity;

	private final Dialog dialog;

	DialogDismissFinishListener(RefundTicketActivity refundTicketActivity,
			Dialog dialog) {
		this.activity = refundTicketActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
