/*
 * Guards the send-code button. An empty phone number shows a prompt and stops; otherwise a new
 * SendCodeTask of the activity is started.
 */
package cn.com.belvirio.activity.my12580;

import android.text.TextUtils;
import android.view.View;

import cn.com.belvirio.ui.DialogUtils;

class SendCodeClickListener implements View.OnClickListener {

	final ConfirmLevelActivity activity;

	/**
	 * 构造器
	 */
	SendCodeClickListener(ConfirmLevelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 校验手机号码是否为空
		String phoneNum = activity.phoneInput.getText();
		
		if (TextUtils.isEmpty(phoneNum)) {
			DialogUtils.showSimpleMessage(activity, "提示", "请填写手机号！");
			return;
		}
		// activity.new is needed because SendCodeTask is an inner class bound to that instance.
		activity.new SendCodeTask().execute(new Void[0]);
	}

}
