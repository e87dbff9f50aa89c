/*
 * Send button handler: with no network available it shows the network_info toast, and otherwise it
 * calls the activity's submitFeedback, which does the validation.
 */
package cn.com.belvirio.activity.common;

import android.view.View;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

class UserFeedBackSendListener implements View.OnClickListener {
	final UserFeedBackActivity activity;

	UserFeedBackSendListener(UserFeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			DialogUtils.showToastRes(activity, R.string.network_info);
		} else {
			activity.submitFeedback();
		}
	}
}
