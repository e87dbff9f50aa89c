/*
 * Dismisses the given dialog on click; CouponAdapter attaches it to the cancel button of the
 * exchange failure dialog.
 */
package cn.com.belvirio.activity.cash.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class CancelFailureListener implements OnClickListener
{
	final CouponAdapter adapter;
	private final Dialog dialog;
	
	CancelFailureListener(CouponAdapter adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
	
}
