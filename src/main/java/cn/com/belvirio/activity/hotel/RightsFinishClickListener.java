/*
 * Click listener that finishes HotelRightsAndInterests without setting any result.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class RightsFinishClickListener implements android.view.View.OnClickListener {
	final HotelRightsAndInterests activity;

	RightsFinishClickListener(HotelRightsAndInterests activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
