/*
 * Sends memberno, memberflag and useStatus to the exchange-code query and parses the reply into a
 * ProductListResult of ProductDetail entries. queryEcodeList reads code and msg from resultmsg,
 * and only for code 0 reads totalPrice and the exchangeCodes entries, which may come as an array
 * or as a single object. parseExchangeCode maps each entry's keys onto ProductDetail fields and
 * appends the entry to the result.
 */
package cn.com.belvirio.activity.cash.api;

import android.text.TextUtils;

import cn.com.belvirio.activity.cash.model.ProductDetail;
import cn.com.belvirio.activity.cash.model.ProductListResult;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.net.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeCodeApi extends ApiConfig {
	//查询兑换码列表
	public static ProductListResult queryEcodeList(String memberno, String memberflag, String useStatus) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberno", memberno);
		params.put("memberflag", memberflag);
		params.put("useStatus", useStatus);
		String str = HttpUtil.requestTimed("http://api.service.example:8060/api/member/queryEcodeList?", params, 1);
		// Null for an empty reply or a JSONException. Because these keys use getString, this
		// includes a missing code or msg inside resultmsg and, when code is 0, a missing
		// totalPrice.
		ProductListResult result = null;
		if (!TextUtils.isEmpty(str)) {
			try {
				JSONObject jsonObject = new JSONObject(str);
				result = new ProductListResult();
				result.code = jsonObject.optJSONObject("resultmsg").getString("code");
				result.msg = jsonObject.optJSONObject("resultmsg").getString("msg");
				// For any code other than 0, products stays null, so callers must check code
				// before reading the list.
				if (jsonObject.optJSONObject("resultmsg").getString("code").equals("0")) {
					// totalPrice is stored in the type field.
					result.type = jsonObject.getString("totalPrice");
					JSONArray productListArray = jsonObject.optJSONArray("exchangeCodes");
					result.products = new ArrayList<ProductDetail>();
					// Array slots that are not objects are skipped, and a single object in place
					// of the array becomes one entry.
					if (isJsonArray(jsonObject, "exchangeCodes")) {
						for (int i = 0; i < productListArray.length(); i++) {
							JSONObject productObj = productListArray.optJSONObject(i);
							ProductDetail product = new ProductDetail();
							if (productObj != null) {
								parseExchangeCode(result, product, productObj);
							}
						}
					} else {
						JSONObject productObj = jsonObject.optJSONObject("exchangeCodes");
						ProductDetail product = new ProductDetail();
						if (productObj != null) {
							parseExchangeCode(result, product, productObj);
						}
					}
				}

			} catch (JSONException e) {
				result = null;
			}
		}
		return result;
	}

	/**
	 * Copies eleven keys with optString, so missing keys become empty strings: exchangecode goes
	 * to name, amount to price, activityname to discount, usestate to type, bindingtime to unit,
	 * startime to startTime, useTime to beginTime, endtime to endTime, activeProId to remark and
	 * activitycode to status. The product is then appended to result.products, which must already
	 * exist.
	 */
	private static void parseExchangeCode(ProductListResult result, ProductDetail product, JSONObject productObj) {
		product.productId = productObj.optString("productId");
		product.name = productObj.optString("exchangecode");
		product.price = productObj.optString("amount");
		product.discount = productObj.optString("activityname");
		product.type = productObj.optString("usestate");
		product.unit = productObj.optString("bindingtime");
		product.startTime = productObj.optString("startime");
		product.beginTime = productObj.optString("useTime");
		product.endTime = productObj.optString("endtime");
		product.remark = productObj.optString("activeProId");
		product.status = productObj.optString("activitycode");
		result.products.add(product);
	}
}
