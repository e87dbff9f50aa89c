/*
 * Interprets a payment result delivered as message 1: the JSON string's ret_code, its signature
 * check and result_pay decide between completing the order through handlePayResult, an alert
 * showing the code, or a tampering alert.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Handler;
import android.os.Message;

import cn.com.belvirio.pay.BaseHelper;
import cn.com.belvirio.pay.ResultChecker;

import org.json.JSONObject;

class PayResultHandler2 extends Handler {
	final PayCenterActivity activity;

	PayResultHandler2(PayCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every message must carry a String or null in obj, since the cast happens before what is
		// checked.
		String strRet = (String) msg.obj;
		switch (msg.what) {
		case 1: {

			final JSONObject retObj = BaseHelper.string2JSON(strRet);
			String retCode = retObj.optString("ret_code");
			String retMsg = retObj.optString("ret_msg");

			if ("0000".equals(retCode) || "2008".equals(retCode))// 协议支付成功
			{
				// 必须对支付结果返回的data进行验签，否则订单可能遭到非法篡改。
				ResultChecker resultChecker = new ResultChecker(strRet);

				// 2 表示验签成功
				if (resultChecker.checkSign() == 2) {
					// 验签成功后才取payResult字段。
					String payResult = retObj.optString("result_pay");

					// Both SUCCESS and PROCESSING, in any letter case, count as paid; any other
					// result_pay value shows the code alert.
					if ("SUCCESS".equalsIgnoreCase(payResult) || "PROCESSING".equalsIgnoreCase(payResult)) {
						PayCenterActivity.handlePayResult(activity, activity.breakPoint);
					} else {

						if (!retCode.equals("1006")) {
							BaseHelper.showDialog(activity, "提示", retMsg + "，交易状态码:" + retCode,
									android.R.drawable.ic_dialog_alert);
						}
					}
				} else {
					BaseHelper.showDialog(activity, "提示", "您的订单信息已被非法篡改。", android.R.drawable.ic_dialog_alert);
				}
			}

			else {
				// 其他支付结果提示
				if (!retCode.equals("1006")) {
					// A ret_code of 1006 gets no dialog at all.
					BaseHelper.showDialog(activity, "提示", retMsg + "，交易状态码:" + retCode,
							android.R.drawable.ic_dialog_alert);
				}
			}

		}
			break;
		}

		// The base handler runs after every message, whatever its what value.
		super.handleMessage(msg);
	}
}
