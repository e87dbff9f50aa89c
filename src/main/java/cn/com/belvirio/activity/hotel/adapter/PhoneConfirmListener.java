/*
 * Handles the cancel button of the phone prompt: it records an analytics event and then closes the
 * dialog without calling.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Dialog;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class PhoneConfirmListener implements View.OnClickListener {
    final PhoneClickListener parent;
	private final Dialog dialog;
	
	PhoneConfirmListener(PhoneClickListener parent, Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
        MobclickAgent.onEvent(this.parent.adapter.context, "hour_room_phone_true");
		this.dialog.cancel();
	}
}
