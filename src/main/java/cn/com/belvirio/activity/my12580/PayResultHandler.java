/*
 * Handles payment results posted as what-1 messages whose obj is a JSON string. The ret_code is
 * checked first, then the signature, and then result_pay decides between navigateAfterPay and an
 * alert showing ret_msg with the code. Messages with any other what value go straight to the base
 * Handler.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Handler;
import android.os.Message;

import cn.com.belvirio.pay.BaseHelper;
import cn.com.belvirio.pay.ResultChecker;

import org.json.JSONObject;

class PayResultHandler extends Handler {

	final ConfirmLevelActivity2 activity;

	/**
	 * 构造器
	 */
	PayResultHandler(ConfirmLevelActivity2 activity) {
		this.activity = activity;
	}

	/**
	 * 支付结果处理
	 */
	@Override
	public void handleMessage(Message msg) {
		String str = (String) msg.obj;
		switch (msg.what) {

		case 1:
			JSONObject res = BaseHelper.string2JSON(str);

			String code = res.optString("ret_code");
			String msg2 = res.optString("ret_msg");

			// Only codes 0000 and 2008 go on to signature checking. Any other code except 1006
			// shows ret_msg in an alert, and 1006 shows nothing.
			if ("0000".equals(code) || "2008".equals(code)) {
				// 对返回的支付结果进行验签，以确保数据来源的可靠性
				ResultChecker resultChecker = new ResultChecker(str);
				// Only a checkSign result of exactly 2 counts as valid. Any other value shows the
				// tampering alert.
				boolean retVal = (resultChecker.checkSign() == 2);
				if (retVal) {

					String result_pay = res.optString("result_pay");

					// Both SUCCESS and PROCESSING, in any letter case, navigate on to the break
					// point.
					if ("SUCCESS".equalsIgnoreCase(result_pay) || "PROCESSING".equalsIgnoreCase(result_pay)) {
						activity.navigateAfterPay(activity.breakPoint);
					} else {
						if (!code.equals("1006")) {
							BaseHelper.showDialog(activity, "提示", msg2 + "，交易状态码:" + code,
									android.R.drawable.ic_dialog_alert);
						}
					}
				} else {
					BaseHelper.showDialog(activity, "提示", "您的订单信息已被非法篡改。", android.R.drawable.ic_dialog_alert);
				}

			} else if (!code.equals("1006")) {
				BaseHelper.showDialog(activity, "提示", msg2 + "，交易状态码:" + code, android.R.drawable.ic_dialog_alert);
			}

			break;
		}

		super.handleMessage(msg);
	}
}
