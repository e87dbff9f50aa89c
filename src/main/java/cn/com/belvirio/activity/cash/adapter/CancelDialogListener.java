/*
 * Dismisses the given dialog on click; CouponAdapter attaches it to the cancel button of the
 * cash-exchange success dialog.
 */
package cn.com.belvirio.activity.cash.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class CancelDialogListener implements OnClickListener
{
	final CouponAdapter adapter;
	private final Dialog dialog;

	CancelDialogListener(CouponAdapter adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}

}
