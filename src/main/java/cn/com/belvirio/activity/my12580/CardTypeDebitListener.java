/*
 * Switches the bank screen to card type "01" and shows the cardBanks list, mirroring the credit
 * listener.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class CardTypeDebitListener implements View.OnClickListener {

	final PayCenterChosesBankActivity activity;

	CardTypeDebitListener(PayCenterChosesBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.payType = "01";
		// Before the adapter exists only payType is updated, so the shown list stays unchanged.
		if (activity.bankAdapter != null) {
			activity.displayedBanks = activity.cardBanks;
			activity.bankAdapter.setBanks(activity.displayedBanks);
			activity.bankAdapter.notifyDataSetChanged();
		}
	}

}
