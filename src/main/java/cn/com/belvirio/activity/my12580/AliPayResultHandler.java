/*
 * Receives the AliPay result on the UI thread as message 1, parses it and either completes the
 * payment through PayCenterActivity.handlePayResult or shows a status toast. Other message codes,
 * and messages without a payload, are ignored.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import cn.com.belvirio.ui.DialogUtils;
import cn.com.belvirio.utils.LogUtils;

class AliPayResultHandler extends Handler {
	final PayCenterActivity activity;

	AliPayResultHandler(PayCenterActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			if (msg.obj != null) {
				// optString gives an empty string when resultStatus is absent, which lands in the
				// failure branch below.
				org.json.JSONObject j = PayCenterActivity
						.parseQueryString(msg.obj.toString(), ";");
				String resultStatus = j.optString("resultStatus");
				// resultStatus 为“9000”则代表支付成功
				if (resultStatus.equals("9000")) {
					// 支付完成
					PayCenterActivity.handlePayResult(activity,
							activity.breakPoint);

				} else {

					// The table is rebuilt on every failure; a status absent from it, such as an
					// empty one, looks up to null.
					Map<String, String> i = new HashMap<String, String>();
					i.put("9000", "操作成功");
					i.put("4000", "系统异常");
					i.put("4001", "数据格式不正确");
					i.put("4003", "该用户绑定的支付宝账户被冻结或不允许支付");
					i.put("4004", "该用户已解除绑定");
					i.put("4005", "绑定失败或没有绑定");
					i.put("4006", "订单支付失败");
					i.put("4010", "重新绑定账户");
					i.put("6000", "支付服务正在进行升级操作");
					i.put("6001", "用户中途取消支付操作");
					i.put("7001", "网页支付失败");
					DialogUtils.showLongToast(activity, i.get(resultStatus));

				}
				// Both the raw text and the parsed object are logged for every non-null result,
				// successful or not.
				LogUtils.log("Aliresult===>>", msg.obj.toString());
				LogUtils.log("Aliresult===>>", j);
			}
			break;
		}
		default:
			break;
		}
	}
}
