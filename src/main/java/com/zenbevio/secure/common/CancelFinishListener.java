/*
 * Confirm-button handler for BaseFragmentActivity's exit dialog. It dismisses the dialog, delivers
 * a user-cancel PayResult, and then finishes the activity itself, which also covers the case where
 * no Handler is found.
 */
package com.zenbevio.secure.common;

import android.app.Dialog;
import android.view.View;

import com.zenbevio.secure.domain.ErrorCode;
import com.zenbevio.secure.domain.PayResult;

/**
 * 退出提示框退出按钮点击事件 用户主动退出
 */
class CancelFinishListener implements View.OnClickListener {

	final BaseFragmentActivity activity;
	private final Dialog dialog;

	CancelFinishListener(BaseFragmentActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		PayResult payResult = new PayResult(ErrorCode.USER_CANCEL);
		activity.finishWithResult(payResult);
		activity.finish();
	}
}
