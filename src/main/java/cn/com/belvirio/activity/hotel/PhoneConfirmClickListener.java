/*
 * Cancel handler of the phone prompt built by PhoneClickListener: it logs the hour_room_phone_true
 * analytics event on the activity and closes the prompt without calling.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class PhoneConfirmClickListener implements View.OnClickListener {
	final PhoneClickListener listener;
	private final Dialog dialog;

	PhoneConfirmClickListener(PhoneClickListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(listener.listener.activity, "hour_room_phone_true");
		dialog.cancel();
	}
}
