package cn.com.belvirio.activity.my12580;

import android.view.View;
import android.widget.AdapterView;

class BankItemClickListener implements AdapterView.OnItemClickListener {

	final PayCenterChosesBankActivity activity;

	BankItemClickListener(PayCenterChosesBankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		activity.chosenBank = activity.displayedBanks.get(arg2);
		activity.selectedPosition = activity.bankList.getFirstVisiblePosition();
		activity.bankAdapter.setSelectedBank(activity.chosenBank);
		activity.bankAdapter.notifyDataSetChanged();
		activity.payRequest.cardInfo = activity.chosenBank.roomTypeId;
		activity.payRequest.payType = activity.payType;
	}

}
