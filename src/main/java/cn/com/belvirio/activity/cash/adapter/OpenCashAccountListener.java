/*
 * Closes the dialog, then opens HBDMainActivity with the extra "fragment" set to 0. CouponAdapter
 * attaches it to the confirm button after a cash exchange. The extra's value is what sets it apart
 * from OpenCouponAccountListener, which passes 1.
 */
package cn.com.belvirio.activity.cash.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.belvirio.activity.cash.fragment.HBDMainActivity;

class OpenCashAccountListener implements OnClickListener
{
	final CouponAdapter adapter;
	private final Dialog dialog;

	OpenCashAccountListener(CouponAdapter adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
		Intent intent = new Intent(adapter.context, HBDMainActivity.class);
		intent.putExtra("fragment", 0);
		adapter.context.startActivity(intent);
	}

}
