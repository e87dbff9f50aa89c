// Stand-in for the WeChat SDK's IWXAPI. No WeChat app is on the device unless a test says so:
// requests are not sent and nothing is paid. A pay answer reaches the app only through an intent
// that a test builds with EXTRA_PAY_ERR_CODE, as WeChat would start the app's pay entry screen.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.List;

public class IWXAPI {
	public static final String EXTRA_PAY_ERR_CODE = "wxpay.errCode";
	/** Set only by tests: a WeChat app that supports pay is installed. */
	public static boolean installed = false;
	/** The requests handed to an installed WeChat app. */
	public static final List<BaseReq> sent = new ArrayList<BaseReq>();

	IWXAPI() {
	}

	public boolean registerApp(String appId) {
		return installed;
	}

	public boolean isWXAppInstalled() {
		return installed;
	}

	public int getWXAppSupportAPI() {
		return installed ? 570425345 : 0;
	}

	public boolean sendReq(BaseReq req) {
		if (!installed) {
			return false;
		}
		sent.add(req);
		return true;
	}

	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || !intent.hasExtra(EXTRA_PAY_ERR_CODE)) {
			return false;
		}
		BaseResp resp = new BaseResp() {
			@Override
			public int getType() {
				return ConstantsAPI.COMMAND_PAY_BY_WX;
			}
		};
		resp.errCode = intent.getIntExtra(EXTRA_PAY_ERR_CODE, -2);
		handler.onResp(resp);
		return true;
	}
}
