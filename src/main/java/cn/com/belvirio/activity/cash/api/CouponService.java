/*
 * Fetches a member's coupon list over HTTP and turns the JSON reply into a CouponListResult.
 * queryCoupons builds the query parameters and sends them through HttpUtil.requestTimed. It then
 * hands each voucher object to fillCoupon, which copies the voucher's fields into a new CouponInfo
 * and appends it to result.vouchers, so that list must exist before fillCoupon runs. A null return
 * means the body was empty, could not be parsed as a JSON object, or had no result key.
 */
package cn.com.belvirio.activity.cash.api;

import android.text.TextUtils;

import cn.com.belvirio.activity.cash.model.CouponInfo;
import cn.com.belvirio.activity.cash.model.CouponListResult;
import cn.com.belvirio.activity.common.model.NameValue;
import cn.com.belvirio.activity.common.model.NoticeItem;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.net.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponService extends ApiConfig{
	public static CouponListResult queryCoupons(String memberNo, String bingdingPhone, String usedType) {
		CouponListResult result = null;
		String CONPON_URL="http://client.service.example:8060/api/member/coupon/list/query?";
		HashMap<String, String> parms = new HashMap<String, String>();
		//memberno   bindingphone  useState setting = 1  businessType terminalId
		parms.put("memberno", memberNo);
		parms.put("bindingphone", bingdingPhone);
		parms.put("useState", usedType);
		// setting is always sent as 1, and businessType and terminalId are sent as keys with empty
		// values rather than left out.
		parms.put("setting", "1");
		
		parms.put("businessType", "");
		parms.put("terminalId", "");
		String resultData = HttpUtil.requestTimed(CONPON_URL,parms, 1);
		if (!TextUtils.isEmpty(resultData)) {
			// The body 网络超时 (network timeout) is not parsed; it becomes a result with that text as
			// errorMsg and errorCode 1.
			if("网络超时".equals(resultData)){
				result = new CouponListResult();
				result.errorMsg="网络超时";
				result.errorCode="1";
			}else {
				JSONObject jsonobject = null;
				try {
					jsonobject = new JSONObject(resultData);
					result = new CouponListResult();
					// optString gives "" when result is missing, so the has() test decides the
					// case. No key discards the object and returns null. A code other than 1
					// returns resultCode alone, with amount, count and vouchers left null.
					result.resultCode = jsonobject.optString("result");
					if (jsonobject.has("result")) {
						if (result.resultCode.equals("1")) {
							result.amount = jsonobject.optString("amount");
							result.count = jsonobject.optString("count");
							
							JSONArray voucherList = jsonobject.optJSONArray("voucherList");
							result.vouchers = new ArrayList<CouponInfo>();
							// When the isJsonArray check passes, each array element that is an
							// object becomes a coupon. Otherwise voucherList is read as a single
							// object, and if that is absent too, vouchers stays an empty list.
							if(isJsonArray(jsonobject, "voucherList")){
								for (int i = 0; i < voucherList.length(); i++) {
									JSONObject voucher = voucherList.optJSONObject(i);
									CouponInfo couponInfo = new CouponInfo();
									if(voucher!=null)fillCoupon(result,couponInfo, voucher);
								}
							}else{
								JSONObject voucher = jsonobject.optJSONObject("voucherList");
								CouponInfo couponInfo = new CouponInfo();
								if(voucher!=null)fillCoupon(result,couponInfo, voucher);
							}
						}
					} else {
						result = null;
					}
				} catch (JSONException e) {
				}
			}
		}
		return result;
	}
	/**
	 * Missing voucher keys become empty strings through optString, and each call appends exactly
	 * one CouponInfo to result.vouchers.
	 */
	private static void fillCoupon(CouponListResult result,CouponInfo couponInfo, JSONObject voucher) {
		couponInfo.code = voucher.optString("code");
		couponInfo.state = voucher.optString("state");
		couponInfo.useAble = voucher.optString("useAble");
		couponInfo.endTime = voucher.optString("endTime");
		couponInfo.name = voucher.optString("name");
		couponInfo.description = voucher.optString("description");
		couponInfo.money = voucher.optString("money");
		couponInfo.color = voucher.optString("color");
		couponInfo.bindStatus = voucher.optString("bindStatus");
		couponInfo.bindingPhone = voucher.optString("bindingPhone");
		couponInfo.bindMember = voucher.optString("bindMember");
		couponInfo.moneyType = voucher.optString("moneyType");
		couponInfo.busnissTypeIds = voucher.optString("busnissTypeIds");
		couponInfo.terminalIds = voucher.optString("terminalIds");
		result.vouchers.add(couponInfo);
	}
	/**
	 * Copies seqId into name and title into value on the passed NameValue and returns that same
	 * object; news is not read.
	 */
	private static NameValue fillTitled(NoticeItem news, NameValue titled, JSONObject item) {
		titled.name = item.optString("seqId");
		titled.value = item.optString("title");
		return titled;
	}
}
