/*
 * Closes the map-choice dialog and starts a new FeedbackTask on the hour-room list activity,
 * passing it the text 酒店也停业 as its argument.
 */
package cn.com.belvirio.activity.hotel;

import android.app.Dialog;
import android.view.View;

class StopBusinessClickListener implements View.OnClickListener {
	final NavigationClickListener listener;
	private final Dialog dialog;

	StopBusinessClickListener(NavigationClickListener listener, Dialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		listener.listener.activity.new FeedbackTask().execute("酒店也停业");
	}
}
