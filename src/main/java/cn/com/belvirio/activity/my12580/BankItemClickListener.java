/*
 * Handles a tap in the bank list: marks the bank as chosen, redraws the list with it highlighted,
 * and copies its id and the current card type into the pending pay request.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;
import android.widget.AdapterView;

class BankItemClickListener implements AdapterView.OnItemClickListener {

	final PayCenterChosesBankActivity activity;

	BankItemClickListener(PayCenterChosesBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.chosenBank = activity.displayedBanks.get(position);
		// The first visible row, not the tapped position, is saved here and later passed on by
		// BankNextListener.
		activity.selectedPosition = activity.bankList.getFirstVisiblePosition();
		activity.bankAdapter.setSelectedBank(activity.chosenBank);
		activity.bankAdapter.notifyDataSetChanged();
		activity.payRequest.cardInfo = activity.chosenBank.roomTypeId;
		activity.payRequest.payType = activity.payType;
	}

}
