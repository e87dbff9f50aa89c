/*
 * Closes the phone prompt and places a call to the given number.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialClickListener implements View.OnClickListener {
    final PhoneClickListener parent;
	private final Dialog dialog;
	private final String phone;
	
	DialClickListener(PhoneClickListener parent, Dialog dialog, String phone) {
		this.parent = parent;
		this.dialog = dialog;
		this.phone = phone;	
	}

	@Override
	public void onClick(View v) {
		this.dialog.cancel();
		// ACTION_CALL dials at once without the dialer screen and needs the CALL_PHONE permission;
		// without it startActivity throws a SecurityException.
		Intent phoneIntent = new Intent("android.intent.action.CALL", Uri
                          .parse("tel:" + this.phone));
        this.parent.adapter.context.startActivity(phoneIntent);
	}
}
