/*
 * Closes the coupon screen when its view is clicked, setting no result of its own.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class CouponsFinishListener implements View.OnClickListener {
	final PayCoupons coupons;

	CouponsFinishListener(PayCoupons coupons) {
		this.coupons = coupons;
	}

	@Override
	public void onClick(View v) {
		coupons.finish();
	}

}
