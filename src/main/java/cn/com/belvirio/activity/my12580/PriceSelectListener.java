/*
 * Applies a price picked in a SubmitOrderTask dialog: shows its new fee, restarts payment with an
 * IpFetchTask and dismisses the dialog.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

import cn.com.belvirio.activity.my12580.model.PayOrderResp;

class PriceSelectListener implements View.OnClickListener {
	final PayCenterActivity.SubmitOrderTask dialog;
	private final PayOrderResp item;

	PriceSelectListener(PayCenterActivity.SubmitOrderTask dialog, PayOrderResp item) {
		this.dialog = dialog;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Only a trailing ".0" is stripped, so "120.0" shows as "120" while "120.50" is unchanged.
		dialog.activity.moneyView.setText(item.newFee.replaceAll("\\.0$",""));
		dialog.activity.new IpFetchTask()
				.execute();
		dialog.activity.alertDialog.dismiss();
	}

}
