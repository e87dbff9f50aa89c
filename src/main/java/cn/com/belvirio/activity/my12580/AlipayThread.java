/*
 * Runs the blocking AliPay pay call off the UI thread, then posts the raw result string to the
 * activity's handler as a message with what 1.
 */
package cn.com.belvirio.activity.my12580;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

class AlipayThread extends Thread {
	final PayCenterActivity activity;
	private final String payInfo;

	AlipayThread(PayCenterActivity activity ,String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}

	public void run() {
		AliPay alipay = new AliPay(activity, activity.handler);
		// 调用支付接口
		String result = alipay.pay(payInfo);

		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		activity.handler.sendMessage(msg);
	}

}
