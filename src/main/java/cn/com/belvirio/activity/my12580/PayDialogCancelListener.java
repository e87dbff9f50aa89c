package cn.com.belvirio.activity.my12580;

import android.view.View;

class PayDialogCancelListener implements View.OnClickListener {

	final PayCenterActivity.PayResultTask dialog;

	PayDialogCancelListener(PayCenterActivity.PayResultTask dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.activity.alertDialog.dismiss();
		dialog.activity.finish();
	}

}
