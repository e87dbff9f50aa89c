/*
 * Click handler that dismisses the two-button dialog handed to its constructor, leaving the owning
 * activity open.
 */
package cn.com.belvirio.activity.common;

import android.view.View;

import cn.com.belvirio.ui.TwoButtonDialog;

class DismissDialogListener implements View.OnClickListener {
	final MainMoreActivity activity;
	private final TwoButtonDialog twoButtonDialog;

	DismissDialogListener(MainMoreActivity activity, TwoButtonDialog twoButtonDialog) {
		this.activity = activity;
		this.twoButtonDialog = twoButtonDialog;
	}

	@Override
	public void onClick(View v) {
		// Only the dialog is closed; the activity is not finished.
		twoButtonDialog.dismiss();
	}
}
