/*
 * Click handler that asks AmountFormatter.openApp to launch the app with the package id
 * com.tencent.mm, using the activity as context, then dismisses the two-button dialog.
 */
package cn.com.belvirio.activity.common;

import android.view.View;

import cn.com.belvirio.ui.TwoButtonDialog;
import cn.com.belvirio.utils.AmountFormatter;

class WeChatShareListener implements View.OnClickListener {
	final MainMoreActivity activity;
	private final TwoButtonDialog twoButtonDialog;

	WeChatShareListener(MainMoreActivity activity, TwoButtonDialog twoButtonDialog) {
		this.activity = activity;
		this.twoButtonDialog = twoButtonDialog;
	}

	@Override
	public void onClick(View v) {
		AmountFormatter.openApp(activity, "com.tencent.mm");
		twoButtonDialog.dismiss();
	}
}
