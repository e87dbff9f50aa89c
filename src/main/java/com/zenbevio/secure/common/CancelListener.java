/*
 * OK-button handler for BaseActivity alerts. It only cancels the dialog and never uses the stored
 * activity.
 */
package com.zenbevio.secure.common;

import android.content.DialogInterface;

/**
 * alert 取消响应
 */
class CancelListener implements DialogInterface.OnClickListener {

	final BaseActivity activity;

	CancelListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
