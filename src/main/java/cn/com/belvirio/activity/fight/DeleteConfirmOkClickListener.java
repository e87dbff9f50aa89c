/*
 * Confirms the deletion: it closes the dialog, then runs the activity's CheckPassengerTask on its
 * current passenger.
 */
package cn.com.belvirio.activity.fight;

import android.app.Dialog;
import android.view.View;

class DeleteConfirmOkClickListener implements View.OnClickListener {
	final DeleteConfirmListener parent;
	private final Dialog dialog;

	DeleteConfirmOkClickListener(DeleteConfirmListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		// The dialog is cancelled first, so it is gone before the task starts.
		parent.activity.new CheckPassengerTask().execute(parent.activity.passenger);
	}
}
