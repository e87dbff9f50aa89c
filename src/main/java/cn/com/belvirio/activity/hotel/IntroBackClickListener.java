/*
 * Click listener that finishes IntruductionActivity without setting any result.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class IntroBackClickListener implements View.OnClickListener {
	final IntruductionActivity activity;

	IntroBackClickListener(IntruductionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
