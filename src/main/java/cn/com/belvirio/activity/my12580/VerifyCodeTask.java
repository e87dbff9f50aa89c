/*
 * Requests a dynamic verification code for the activity's payResult in the background, then on the
 * UI thread reports the outcome and, on a successful send, stores the returned token on payResult.
 */
package cn.com.belvirio.activity.my12580;

import android.os.AsyncTask;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.my12580.api.MemberApi;
import cn.com.belvirio.activity.my12580.beans.DynCodeResult;
import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.NetworkUtils;

class VerifyCodeTask extends AsyncTask<Void, Void, DynCodeResult> {
	final PayWriteBankContentActivity activity;

	VerifyCodeTask(PayWriteBankContentActivity activity) {
		this.activity = activity;
	}

	@Override
	protected DynCodeResult doInBackground(Void... params) {
		return loadVerifyCode(params);
	}

	@Override
	protected void onPostExecute(DynCodeResult result) {
		showVerifyResult(result);
	}

	protected DynCodeResult loadVerifyCode(Void... params) {
		DynCodeResult result = MemberApi.sendDynCode(activity.payResult);
		return result;
	}

	protected void showVerifyResult(DynCodeResult result) {
		super.onPostExecute(result);
		// Network is checked only after the request finished, so the network toast takes
		// precedence over whatever result came back.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			DialogUtils.showLongToast(activity,activity.getResources()
					.getString(R.string.network_info));
		} else {
			if (result == null) {
				DialogUtils.showSimpleMessage(activity, "提示",
						activity.getResources().getString(R.string.no_result));
			} else {
				// A code of "1" is shown as a slow-network message; any other code goes on to
				// compare order ids and the send status.
				if ("1".equals(result.code)) {
					DialogUtils.showSimpleMessage(activity, "提示",
							activity.getResources()
									.getString(R.string.network_slow_info));
				} else {
					// On an order id mismatch the activity is finished; the send-status checks
					// below run either way.
					if (!activity.payResult.orderId.equals(result.orderId)) {
						DialogUtils.showLongToast(activity,
								"肯能存在安全隐患，请重新加载");
						activity.finish();
					}
					if ("0".equals(result.sendStatus)) {
						DialogUtils.showLongToast(activity,
								"验证码发送成功！");
						activity.payResult.token = result.token;
					} else {
						// A failed send stops the timer and resets the countdown to 60 with the
						// button re-enabled, so the user can ask again.
						activity.timer.cancel();
						activity.countdown = 60;
						activity.checkCodeButton.setEnabled(true);
						activity.checkCodeButton.setText("获取验证码");
						DialogUtils.showLongToast(activity,
                                "验证码发送失败！");
					}
				}
			}
		}
	}
}
