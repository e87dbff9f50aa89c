/*
 * Switches the bank screen to card type "02" and shows the otherBanks list instead.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class CardTypeCreditListener implements View.OnClickListener {

	final PayCenterChosesBankActivity activity;

	CardTypeCreditListener(PayCenterChosesBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.payType = "02";
		// Without an adapter only payType changes; the displayed list is left as it was.
		if (activity.bankAdapter != null) {
			activity.displayedBanks = activity.otherBanks;
			activity.bankAdapter.setBanks(activity.displayedBanks);
			activity.bankAdapter.notifyDataSetChanged();
		}
	}

}
