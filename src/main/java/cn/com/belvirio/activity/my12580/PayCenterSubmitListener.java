/*
 * Starts payment from the pay center by running an IpFetchTask, once a pay type has been picked.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

class PayCenterSubmitListener implements View.OnClickListener {
	final PayCenterActivity activity;

	PayCenterSubmitListener(PayCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.payTypeFlag == -1) {
			DialogUtils.showLongToast(activity, "请选择支付方式！");
		} else {
			// A null pay model or no network makes the click do nothing, with no message shown.
			if (activity.payModel != null) {
				if (NetworkUtils.isNetworkAvailable(activity)) {
					activity.new IpFetchTask()
							.execute();
				}
			}

		}
	}

}
