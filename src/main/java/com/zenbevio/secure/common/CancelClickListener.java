/*
 * Confirm-button handler for BaseActivity's exit dialog. It dismisses the dialog, delivers a
 * user-cancel PayResult through finishWithResult, and then calls ActivityFinisher.finishAll even
 * when no reply Handler exists.
 */
package com.zenbevio.secure.common;

import android.app.Dialog;
import android.view.View;

import com.zenbevio.secure.util.ActivityFinisher;
import com.zenbevio.secure.domain.ErrorCode;
import com.zenbevio.secure.domain.PayResult;

/**
 * 退出提示框退出按钮点击事件 用户主动退出
 */
class CancelClickListener implements View.OnClickListener {

	final BaseActivity activity;
	private final Dialog dialog;

	CancelClickListener(BaseActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
		PayResult payResult = new PayResult(ErrorCode.USER_CANCEL);
		activity.finishWithResult(payResult);
		ActivityFinisher.finishAll();
	}
}
