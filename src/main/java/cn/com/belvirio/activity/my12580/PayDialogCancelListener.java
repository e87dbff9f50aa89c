/*
 * Cancel button of a dialog built by SubmitOrderTask: dismisses the activity's alert dialog and
 * then closes the pay center itself.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class PayDialogCancelListener implements View.OnClickListener {

	final PayCenterActivity.SubmitOrderTask dialog;

	PayDialogCancelListener(PayCenterActivity.SubmitOrderTask dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.activity.alertDialog.dismiss();
		dialog.activity.finish();
	}

}
