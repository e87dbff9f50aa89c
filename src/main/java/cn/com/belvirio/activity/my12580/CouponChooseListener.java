/*
 * Returns a coupon pick to the caller: the row's voucher, or null for the first row, is stored on
 * the adapter and sent back with RESULT_OK before the coupon screen closes.
 */
package cn.com.belvirio.activity.my12580;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.my12580.model.Voucher;

class CouponChooseListener implements View.OnClickListener {

	private final Voucher voucher;
	final PayCoupons.CouponAdapter holder;
	private final int position;

	CouponChooseListener(PayCoupons.CouponAdapter holder, int position, Voucher voucher) {
		this.holder = holder;
		this.position = position;
		this.voucher = voucher;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		// Row 0 means no coupon, whatever voucher was passed for it.
		if (position == 0) {
			holder.selectedCoupon = null;
		} else {
			holder.selectedCoupon = voucher;
		}
		intent.putExtra("INTENT_KEY_VOUCHER", holder.selectedCoupon);
		holder.activity.setResult(Activity.RESULT_OK, intent);
		holder.activity.finish();
	}

}
