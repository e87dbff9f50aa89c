/*
 * Cancel-button handler for both exit dialogs. It only dismisses the dialog, leaving the payment
 * screen and its state unchanged.
 */
package com.zenbevio.secure.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * 退出提示框取消按钮点击事件
 */
class DismissClickListener2 implements View.OnClickListener {

	final Activity activity;
	private final Dialog dialog;

	DismissClickListener2(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
