/*
 * Closes a RefundTicketActivity dialog, starts the intent supplied at construction, then finishes
 * the refund screen. Because the screen is finished, the back button does not return to it.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class DialogDismissStartActivityListener implements View.OnClickListener {
	final RefundTicketActivity activity;

	private final Dialog dialog;

	private final Intent intent;

	DialogDismissStartActivityListener(RefundTicketActivity refundTicketActivity,
			Dialog dialog, Intent intent) {
		this.activity = refundTicketActivity;
		this.dialog = dialog;
		this.intent = intent;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.startActivity(intent);
		activity.finish();
	
	}
}
