/*
 * Moves from bank selection to the card-details screen, refusing with a toast until a bank has
 * been chosen.
 */
package cn.com.belvirio.activity.my12580;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.ui.DialogUtils;

class BankNextListener implements View.OnClickListener {

	final PayCenterChosesBankActivity activity;

	BankNextListener(PayCenterChosesBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.chosenBank == null) {
			DialogUtils.showLongToast(activity, "请选择银行");
		} else {

			// Everything the next screen needs travels as extras: the chosen bank, saved list
			// position, amount, card type, pay request, pay order, pay model and break point.
			Intent i = new Intent(activity, PayWriteBankContentActivity.class);
			i.putExtra("Bank", activity.chosenBank);
			i.putExtra("currentLocation", activity.selectedPosition);
			i.putExtra("transAmount", activity.transAmount);
			i.putExtra("cardType", activity.payType);
			i.putExtra("getPayResultResp", activity.payRequest);
			i.putExtra("GetPayOrderResp", activity.payOrder);
			i.putExtra("payModel", activity.payModel);
			i.putExtra("INTENT_KEY_BREAK_POINT", activity.breakPoint);
			activity.startActivity(i);
		}
	}

}
