/*
 * Click listener that finishes HotellistFirstActivity, returning to the previous screen on the
 * back stack.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class FirstListFinishListener implements android.view.View.OnClickListener {
	final HotellistFirstActivity activity;

	FirstListFinishListener(HotellistFirstActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
