/*
 * Closes the dialog, then opens HBDMainActivity with the extra "fragment" set to 1. CouponAdapter
 * attaches it to the confirm button after a voucher exchange. The extra's value is what sets it
 * apart from OpenCashAccountListener, which passes 0.
 */
package cn.com.belvirio.activity.cash.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.belvirio.activity.cash.fragment.HBDMainActivity;

class OpenCouponAccountListener implements OnClickListener
{
	final CouponAdapter adapter;
	private final Dialog dialog;

	OpenCouponAccountListener(CouponAdapter adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		Intent intent = new Intent(adapter.context, HBDMainActivity.class);
		intent.putExtra("fragment", 1);
		adapter.context.startActivity(intent);
	}

}
