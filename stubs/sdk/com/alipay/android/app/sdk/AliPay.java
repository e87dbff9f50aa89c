// Stand-in for the Alipay SDK's AliPay. No Alipay is on the device: every payment comes back as
// cancelled by the user (resultStatus 6001) unless a test sets nextResultStatus.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
	/** Set only by tests: the status of the next answer. */
	public static String nextResultStatus = "6001";
	/** The order strings handed over, newest last. */
	public static final java.util.List<String> orders = new java.util.ArrayList<String>();

	public AliPay(Activity activity, Handler handler) {
	}

	public String pay(String orderInfo) {
		orders.add(orderInfo);
		String status = nextResultStatus;
		nextResultStatus = "6001";
		return "resultStatus={" + status + "};memo={};result={}";
	}
}
