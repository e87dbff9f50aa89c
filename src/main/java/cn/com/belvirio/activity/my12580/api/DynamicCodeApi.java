/*
 * Requests a card-payment dynamic code. requestDynamicCode copies the card fields from a Bundle
 * into a JSON object and posts it to the payment URL as the getDynamicCode method. It then turns
 * the JSON reply into a result Bundle that holds phoneNo and resMsg, plus token and resCode when
 * the server sends them. It returns null only when the reply is empty.
 */
package cn.com.belvirio.activity.my12580.api;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.net.HttpUtil;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷卡支付获取动态码
 */
public class DynamicCodeApi extends ApiConfig {
	private static final String TAG = DynamicCodeApi.class.getSimpleName();

	/**
	 * Requests a dynamic code for the card data; returns null when the server gives no response.
	 */
	public static Bundle requestDynamicCode(Bundle carddata) {
		Bundle b = null;
		JSONObject json = null;
		try {
			json = new JSONObject();
			Random r = new Random();
			long currentTimeInLong = System.currentTimeMillis();
			// The time and the random value are added as numbers before the string is built, so
			// millis 5000 and random 42 give serial "5042", not "500042".
			json.put("serialNumber", currentTimeInLong + r.nextInt(10000) + "");
			json.put("cardNo", carddata.get("cardNo"));
			json.put("clientNo", carddata.get("clientNo"));
			json.put("gateId", carddata.get("gateId"));
			json.put("idNo",carddata.get("idNo"));
			json.put("idType", carddata.get("idType"));
			json.put("money",	carddata.get("money"));
			json.put("name",carddata.get("name"));
			json.put("phoneNo", carddata.get("phoneNo"));
			json.put("validateNo",	  carddata.get("validateNo"));
			json.put("validDate",	  carddata.get("validDate"));

		} catch (Exception e1) {
			e1.printStackTrace();
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("apiMethod", "getDynamicCode");
		params.put("dynamicCodeGet", json.toString());

		String result = HttpUtil.postLogged(PAY_URL, params);
		if (TextUtils.isEmpty(result))
			return b;

		b = new Bundle();
		// carddata must contain phoneNo here; it is copied into the result so callers keep the
		// number alongside the reply.
		b.putString("phoneNo", carddata.get("phoneNo").toString());
		try {
			JSONObject jo = new JSONObject(result);
			// If token is present but resCode or resMsg is missing, getString throws and the catch
			// sets the generic resMsg while keeping the token already stored.
			if (jo != null && jo.has("token")) {
				b.putString("token", jo.getString("token"));
				b.putString("resCode", jo.getString("resCode"));
				b.putString("resMsg", jo.getString("resMsg"));
			} else if (jo != null && jo.has("resCode")) {
				b.putString("resCode", jo.getString("resCode"));
				b.putString("resMsg", jo.getString("resMsg"));
			} else {
				b.putString("resMsg", "未知错误，请重试！");
			}

		} catch (JSONException e) {
			e.printStackTrace();
			b.putString("resMsg", "未知错误，请重试！");
		}
		return b;
	}
}
