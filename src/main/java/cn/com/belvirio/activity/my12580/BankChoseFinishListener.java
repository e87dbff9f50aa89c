/*
 * Closes the bank-choice screen when its view is clicked, going back to the screen beneath it.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class BankChoseFinishListener implements View.OnClickListener {

	final PayCenterChosesBankActivity activity;

	BankChoseFinishListener(PayCenterChosesBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
