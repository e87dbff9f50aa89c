/*
 * Submits a refund when at least one item is selected in RefundAdapter's shared static lists. It
 * first checks the refundable passengers' psgType, then checks the network.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

import cn.com.belvirio.activity.my12580.adapter.RefundAdapter;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

class RefundSubmitClickListener implements View.OnClickListener {
	final RefundTicketActivity activity;

	RefundSubmitClickListener(RefundTicketActivity refundTicketActivity) {
		this.activity = refundTicketActivity;
	}

	@Override
	public void onClick(View v) {
		// With no selected items the click does nothing.
		if (RefundAdapter.selectedItems.size()!=0) {
			int ii = 1;							
			// ii counts refundable entries whose psgType equals the code below. An empty
			// refundable list leaves ii at 1 and passes. A non-empty list with no match, such as
			// two entries of other types, gives 0 and stops with a prompt.
			if (RefundAdapter.refundable.size() == 0) {
				ii = 1;
			} else {
				ii=0;
				for (int i = 0; i < RefundAdapter.refundable.size(); i++) {
				if (RefundAdapter.refundable.get(i).psgType.equals("0002300001")) {
					ii++;
				} else {
					ii=ii+0;
					
				} 
				}
			}
			if(ii==0){
				DialogUtils.showSimpleMessage(activity,"提示","亲，不要丢下小朋友哦！");
				return;
			}
			if (NetworkUtils.isNetworkAvailable(activity)) {
				activity.new RefundSubmitTask().execute();
			} else {
				DialogUtils.showSimpleMessage(activity,"提示","请检查网络状况！");
			}
		}
	}
}
