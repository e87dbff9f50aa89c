/*
 * Cancel handler paired with DeleteConfirmListener's dialog: a tap only cancels the dialog it was
 * given.
 */
package cn.com.belvirio.activity.fight;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
	private final Dialog dialog;
	final DeleteConfirmListener owner;

	CancelDialogListener(DeleteConfirmListener deleteconfirmlistener,
			Dialog dialog1) {
		owner = deleteconfirmlistener;
		dialog = dialog1;
	}

	@Override
	public void onClick(View view) {
		dialog.cancel();
	}
}
