/*
 * Checks the CallingPid extra and, if it is valid, sends a wallet-init request built from the
 * caller's PayRequest. A successful reply is enriched with order fields from that request and
 * cached. Then PayBankList or PayChooseBank is started with request code 1052673 and this activity
 * finishes. A failed init finishes it with a PayResult error, and back is ignored throughout.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.zenbevio.secure.constant.TransCode;
import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.customize.umessage.R;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.StringUtils;
import com.zenbevio.secure.domain.ErrorCode;
import com.zenbevio.secure.domain.PayRequest;
import com.zenbevio.secure.domain.PayResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Plugin extends BaseActivity implements View.OnClickListener {

	/**
	 * 设置request
	 */
	PayRequest request;

	/**
	 * Without extras, or without the key (Bundle.getInt defaults to 0), the result is 0, and that
	 * is what isCallingPidValid receives.
	 */
	private int getCallingPid(Intent intent) {
		int callingPid = 0;
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			callingPid = bundle.getInt("CallingPid");
		} else {
			callingPid = 0;
		}
		return callingPid;
	}

	@Override
	public JSONObject parseResponse(String data) {
		if (StringUtils.isEmpty(data)) {
			return null;
		}

		return JsonUtils.parse(data);
	}

	/**
	 * 钱包初始化
	 */

	protected void requestWalletInit() {
		// 设置请求
		request = getPayRequest(callingPid);
		// The body is the PayRequest for callingPid as JSON plus pay_chnl "10" and the wallet-init
		// transcode, which onSuccess and onFailure look for.
		try {
			JSONObject jo = new JSONObject();
			jo = JsonUtils.toJson(request);

			jo.put("pay_chnl", "10");

			jo.put("transcode", TransCode.TRANS_LLWALLET_INIT.code);

			sendRequest(jo, getResources().getString(R.string.ll_load_text));

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onSuccess(JSONObject map) {
		super.onSuccess(map);
		if (map==null) {
			return ;
		}else {
			try {
				// A reply without transcode makes get throw JSONException, which is caught below
				// and finishes with SYSTEM_EXCEPTION.
				if (TransCode.TRANS_LLWALLET_INIT.getCode().equals(map.get("transcode"))) {
					//响应参数中添加商品信息的部分数据
					map.put("name_goods", JsonUtils.toJson(request).get("name_goods"));
					map.put("money_order", JsonUtils.toJson(request).get("money_order"));
					map.put("no_order", JsonUtils.toJson(request).get("no_order"));
					map.put("info_order", JsonUtils.toJson(request).get("info_order"));
					map.put("dt_order", StringUtils.formatDate(JsonUtils.toJson(request).get("dt_order").toString()));
					map.put("tele_call", JsonUtils.toJson(request).get("tele_call"));
					// 缓存界面显示所需参数
					cacheResponseInfo(map);
					
					// A non-empty resultList leads to the bound-card list, an empty one to bank
					// choice.
					if (((JSONArray)map.get("resultList")).length() > 0) {
						Intent intent = new Intent(this, PayBankList.class);
						intent.putExtra("turn_prepage", "Plugin");
						startActivityForResult(intent, 1052673);
						finish();
					} else {
						startActivityForResult(new Intent(this,
								PayChooseBank.class),
								1052673);
						finish();
					}
					
				} 
			
			} catch (JSONException e) {
				e.printStackTrace();
				finishWithResult(new PayResult(ErrorCode.SYSTEM_EXCEPTION));
				finish();
			}
		}
	
	}

	@Override
	public void onFailure(JSONObject result) {
		super.onFailure(result);
		String retCode = JsonUtils.getString(result, "ret_code");
		// Codes 999996 and 999997 get only the base handling. Any other init failure finishes with
		// SIGN_INVALID for 600103, or SYSTEM_EXCEPTION otherwise.
		if ("999996".equals(retCode) || "999997".equals(retCode)) {
			return;
		}
		if (TransCode.TRANS_LLWALLET_INIT.getCode().equals(
				JsonUtils.getString(result, "transcode"))) {
			if ("600103".equals(retCode)) {
				finishWithResult(new PayResult(ErrorCode.SIGN_INVALID));
			} else {
				finishWithResult(new PayResult(ErrorCode.SYSTEM_EXCEPTION));
			}
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result and its PAY_RESULT flag are passed on only for request 1052673 with RESULT_OK
		// or 16909584; this activity finishes on every path.
		if ((resultCode == RESULT_OK || resultCode == 16909584)
				&& requestCode == 1052673) {
			setResult(
					resultCode,
					new Intent().putExtra(
							"PAY_RESULT",
							data.getBooleanExtra("PAY_RESULT", false)));
			finish();
		} else {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.scanning);

		// finish only schedules closing, so the toast still appears.
		if (!isCallingPidValid(getCallingPid(getIntent()))) {
			finish();
			Toast.makeText(this, R.string.illegal_call, Toast.LENGTH_LONG)
					.show();
		} else {

			requestWalletInit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {

		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}
}
