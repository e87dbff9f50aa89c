/*
 * Wraps two member-service calls: one redeems a product, optionally under an activity, and one
 * lists activity products. Each call builds a parameter map, sends it through
 * HttpUtil.requestTimed and parses the JSON reply into a result object. Each returns null when the
 * reply is empty or is not valid JSON. The listing passes every voucher object to parseVoucher,
 * which turns it into an ExchangeProductInfo.
 */
package cn.com.belvirio.activity.cash.api;

import android.text.TextUtils;

import cn.com.belvirio.activity.cash.model.ExchangeProductInfo;
import cn.com.belvirio.activity.cash.model.ExchangeProductResult;
import cn.com.belvirio.activity.cash.model.ProductExchangeResult;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.net.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityApi extends ApiConfig {

	public static ProductExchangeResult exchangeActiveProduct(String payType, String phone, String memberNo, String productId, String activeProId, String activityCode, String ecode) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("payType", payType);
		params.put("phone", phone);
		params.put("memberNo", memberNo);
		params.put("productId", productId);
		// activeProId must not be null. When it is empty, activityCode and ecode are not sent
		// either, so the three activity parameters go out together or not at all.
		if (!activeProId.equals("")) {
			params.put("activeProId", activeProId);
			params.put("activityCode", activityCode);
			params.put("ecode", ecode);
		}

		String str = HttpUtil.requestTimed("http://api.service.example:8060/api/member/exchangeActiveProduct?", params, 1);
		// The result is created up front and replaced with null on an empty reply or a
		// JSONException.
		ProductExchangeResult result = new ProductExchangeResult();
		if (TextUtils.isEmpty(str)) {
			result = null;
		} else {
			try {
				JSONObject jsonObject = new JSONObject(str);
				// optString yields an empty string for a missing key, so code and msg are empty
				// rather than absent when the reply lacks them.
				result.code = jsonObject.optJSONObject("resultmsg").optString("code");
				result.msg = jsonObject.optJSONObject("resultmsg").optString("msg");
				// status, couponcode and error are read only when resultmsg.code is 0. For any
				// other code they stay at their defaults, and only code and msg describe the
				// outcome.
				if (jsonObject.optJSONObject("resultmsg").optString("code").equals("0")) {
					result.state = jsonObject.optJSONObject("result").optString("status");
					result.couponCode = jsonObject.optJSONObject("result").optString("couponcode");
					result.error = jsonObject.optJSONObject("result").optString("error");
				}
			} catch (JSONException e) {
				result = null;
			}
		}
		return result;
	}

	public static ExchangeProductResult queryActivityProduct(String phone, String type) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("type", type);

		String str = HttpUtil.requestTimed("http://api.service.example:8060/api/member/queryActivityProduct?", params, 1);
		ExchangeProductResult result = null;
		if (!TextUtils.isEmpty(str)) {
			try {
				JSONObject jsonObject = new JSONObject(str);
				// The result is created only after the body parses as JSON, so a non-null return
				// always carries an initialized productInfos list, possibly empty.
				result = new ExchangeProductResult();
				result.code = jsonObject.optJSONObject("resultmsg").optString("code");
				result.msg = jsonObject.optJSONObject("resultmsg").optString("msg");
				result.type = jsonObject.optString("type");
				JSONArray productListArray = jsonObject.optJSONArray("voucherList");
				result.productInfos = new ArrayList<ExchangeProductInfo>();
				// voucherList may arrive as an array or as a single object, and both shapes go
				// through parseVoucher. Array slots that are not objects are skipped because
				// optJSONObject returns null for them.
				if (isJsonArray(jsonObject, "voucherList")) {
					for (int i = 0; i < productListArray.length(); i++) {
						JSONObject productObj = productListArray.optJSONObject(i);
						ExchangeProductInfo product = new ExchangeProductInfo();
						if (productObj != null) {
							parseVoucher(result, product, productObj);
						}
					}
				} else {
					JSONObject productObj = jsonObject.optJSONObject("voucherList");
					ExchangeProductInfo product = new ExchangeProductInfo();
					if (productObj != null) {
						parseVoucher(result, product, productObj);
					}
				}
			} catch (JSONException e) {
				result = null;
			}
		}
		return result;
	}

	/**
	 * Copies five voucher keys with optString, so missing keys become empty strings, then appends
	 * the product to result.productInfos. The caller must initialize that list first.
	 */
	private static void parseVoucher(ExchangeProductResult result, ExchangeProductInfo product, JSONObject productObj) {
		product.productId = productObj.optString("productId");
		product.price = productObj.optString("price");
		product.discount = productObj.optString("discount");
		product.salePrice = productObj.optString("salePrice");
		product.type = productObj.optString("type");
		result.productInfos.add(product);
	}
}
