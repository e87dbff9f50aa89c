/*
 * Touch listener that switches the text color of the phone dialog's cancel button, to resource C1
 * on press and to C5 on release. It reads resources through the host listener's activity.
 */
package cn.com.belvirio.activity.hotel;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import cn.com.belvirio.activity.R;

class CancelTouchColorListener implements View.OnTouchListener {
	final PhoneDialogClickListener host;
	private final Button button;

	CancelTouchColorListener(PhoneDialogClickListener host, Button cancel) {
		this.host = host;
		this.button = cancel;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			button
					.setTextColor(host.activity.getResources().getColor(
							R.color.C1));
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			button
					.setTextColor(host.activity.getResources().getColor(
							R.color.C5));
		}
		// Returning false leaves the event unconsumed, so CancelClickListener still receives the
		// click.
		return false;
	}
}
