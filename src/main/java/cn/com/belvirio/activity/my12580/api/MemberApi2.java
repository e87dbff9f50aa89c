/*
 * Wraps the member-service HTTP calls for frequent travellers, address-book entries and courier
 * lookup, and turns each JSON reply into a model object for the caller. Every method builds a
 * string parameter map and passes it to HttpUtil.requestTimed. Each reply is then read the same
 * way: an empty reply yields null, the timeout text yields a result flagged "1", and otherwise
 * "resultmsg.code" must equal "0" before the payload is read. The keys that getFrequenterList
 * reads into Passenger fields are written back from those same fields by insertFrequenter and
 * updateFrequenter. The methods share no state and can be called in any order.
 */
package cn.com.belvirio.activity.my12580.api;

import android.text.TextUtils;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.my12580.model.Address;
import cn.com.belvirio.activity.my12580.model.CourierInfo;
import cn.com.belvirio.activity.my12580.model.ErrorInfo;
import cn.com.belvirio.activity.my12580.model.ListResult;
import cn.com.belvirio.activity.my12580.model.OrderListResponse;
import cn.com.belvirio.activity.my12580.model.ResultInfo;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.net.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods; isJsonArray, called unqualified in queryCourier, comes from the
 * ApiConfig hierarchy.
 */
public class MemberApi2 extends ApiConfig {

	/**
	 * Returns null for an empty reply. The code is "1" on the timeout text or a JSON error. A
	 * non-"0" server code gives an empty items list with code left unassigned. When frequenterList
	 * is the empty string, code is "0" and message explains, but items is not assigned.
	 */
	public static ListResult getFrequenterList(String memberNo) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberNo", memberNo);
		String strBack = HttpUtil.requestTimed("http://client.service.example:8060/api/member/getFrequenterListByMemberNo?", params,
				1);
		ListResult listResult = new ListResult();
		if (!TextUtils.isEmpty(strBack)) {
			// Only an exact match of this text takes the timeout branch; any other non-JSON reply
			// goes on to parsing and lands in the catch with code "1".
			if ("网络超时".equals(strBack)) {
				listResult.code = "1";
				listResult.message = "网络超时";
			} else {
				try {
					ArrayList<Passenger> list = new ArrayList<Passenger>();
					JSONObject jsonObject = new JSONObject(strBack);
					JSONObject resultmsg = jsonObject.getJSONObject("resultmsg");
					// get returns the raw JSON value, so only a string "0" matches; a numeric 0
					// arrives as an Integer and falls to the else branch.
					if (resultmsg.has("code")
							&& "0".equals(resultmsg.get("code"))) {
						listResult.code = resultmsg.getString("code");
						// Android's getString coerces any value to text, so an array never equals
						// "". An empty string is how "no frequenters" is detected, and a missing
						// key throws into the catch.
						if (jsonObject.getString("frequenterList").equals("")) {
							listResult.message = "没有获取到常用人";
						} else {
							JSONArray passengerArrary = jsonObject
									.getJSONArray("frequenterList");

							for (int i = 0; i < passengerArrary.length(); i++) {
								JSONObject passenger = passengerArrary
										.getJSONObject(i);
								Passenger passenger2 = new Passenger();
								passenger2.remark = passenger
										.getString("frequenterId");
								// Both arms of the ternary produce the same text, so birthday is
								// simply the raw "birthday" value.
								passenger2.birthday = passenger.getString(
										"birthday").equals("") ? "" : passenger
										.getString("birthday");
								passenger2.credentialType = passenger.getString("certificateType");
								passenger2.credentialNo = passenger.getString("certificateNum");
								//生日中含空格时，截取空格前部分作为证件号码
								if(!TextUtils.isEmpty(passenger2.birthday) && passenger2.birthday.indexOf(" ") != -1) {
									passenger2.birthday = passenger2.birthday.substring(0, passenger2.birthday.indexOf(" "));
									passenger2.credentialType = "0002100007";
									passenger2.credentialNo = passenger2.birthday;
								}
								passenger2.telephone = passenger
										.getString("phone");
								// Sex is kept in email, and nationality in frequentFlyerNo;
								// insertFrequenter and updateFrequenter send email back as "sex".
								passenger2.email = passenger.getString("sex");
								passenger2.frequentFlyerNo = passenger
										.getString("nationality");
								passenger2.type = passenger
										.getString("psgType");
								passenger2.name = passenger.getString(
										"psgName");
								passenger2.lastName = passenger.getString("namePinyin");
								// The writers send ageGroup as "nationality" and birthCity as
								// "namePinyin". These copies are what let a passenger read here be
								// posted back with those keys filled rather than null.
								passenger2.ageGroup = passenger2.frequentFlyerNo;
								passenger2.birthCity = passenger2.lastName;
								passenger2.memberNo = passenger.getString("memberNo");
								list.add(passenger2);
							}
							listResult.items = list;
							// Returning here skips the shared return below; this is the only path
							// that fills items with parsed passengers.
							return listResult;
						}
					} else {
						// The list is empty at this point because the loop never ran; message is
						// set, but code keeps whatever default ListResult gives it.
						listResult.items = list;
						listResult.message = "服务器又偷懒了，努力解决中";
					}
				} catch (JSONException e) {
					e.printStackTrace();
					listResult.code = "1";
					listResult.message = "服务器又偷懒了，努力解决中";
				}
			}
		} else {
			// TextUtils.isEmpty is true for null or "", so a missing or empty reply returns null
			// and callers must check for null before reading fields.
			listResult = null;
		}
		return listResult;
	}
	
	/**
	 * The member number comes from BaseActivity.getMemberNo(), not from the passenger. telephone
	 * is sent as both "mobile" and "phone", and createSource is fixed to "android". On success,
	 * message holds the resultmsg code, while code, detail and systemErrorMessage come from
	 * execResult's "result", "newId" and "message".
	 */
	public static ResultInfo insertFrequenter(Passenger passenger) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberNo", BaseActivity.getMemberNo());
		params.put("psgName", passenger.name);
		params.put("psgType", passenger.type);
		params.put("sex", passenger.email);
		params.put("birthday", passenger.birthday);
		params.put("mobile", passenger.telephone);
		params.put("phone", passenger.telephone);
		params.put("nationality", passenger.ageGroup);
		params.put("email", passenger.cardType);
		params.put("fax", passenger.seatPreference);
		params.put("namePinyin", passenger.birthCity);
		params.put("address", passenger.cardExpiry);
		params.put("createSource", "android"); 
		params.put("certificateType", passenger.credentialType); //证件类型
		params.put("certificateNum", passenger.credentialNo); //证件号码
		String strBack = HttpUtil.requestTimed("http://client.service.example:8060/api/member/insertFrequenter?", params, 1);
		ResultInfo resultInfo = new ResultInfo();
		if (!TextUtils.isEmpty(strBack)) {
			// Here the flag "1" goes into message, not code, because in this result type message
			// is the field that carries the server's resultmsg code.
			if ("网络超时".equals(strBack)) {
					resultInfo.message = "1";
					resultInfo.systemErrorMessage = "网络超时";
			} else {
				try {
					JSONObject jsonObject = new JSONObject(strBack);
					JSONObject resultmsg = jsonObject.getJSONObject("resultmsg");
					if (resultmsg.has("code")
							&& "0".equals(resultmsg.get("code"))) {
						resultInfo.message = resultmsg.getString("code");
						// An empty-string execResult is reported as a failure text, with message
						// already "0" and code unset; any other value must be a JSON object or
						// getJSONObject throws.
						if (jsonObject.getString("execResult").equals("")) {
							resultInfo.systemErrorMessage = "添加常用人失败";
						} else {
							JSONObject string2 = jsonObject
									.getJSONObject("execResult");
							resultInfo.code = string2.getString("result");
							resultInfo.detail = string2.getString("newId");
							resultInfo.systemErrorMessage = string2.getString("message");
						}
					} else {
						resultInfo.systemErrorMessage = "服务器又偷懒了，努力解决中";
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			resultInfo = null;
		}
		return resultInfo;

	}
	
	/**
	 * Sends the same fields as insertFrequenter plus remark as "frequenterId" to pick the record.
	 * createSource is taken from cardIssuer instead of the fixed value. The reply is read exactly
	 * as in insertFrequenter, detail included.
	 */
	public static ResultInfo updateFrequenter(Passenger passenger) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("frequenterId", passenger.remark);
		params.put("memberNo", BaseActivity.getMemberNo());
		params.put("psgName", passenger.name);
		params.put("psgType", passenger.type);
		params.put("sex", passenger.email);
		params.put("birthday", passenger.birthday);
		params.put("mobile", passenger.telephone);
		params.put("phone", passenger.telephone);
		params.put("nationality", passenger.ageGroup);
		params.put("email", passenger.cardType);
		params.put("fax", passenger.seatPreference);
		params.put("namePinyin", passenger.birthCity);
		params.put("address", passenger.cardExpiry);
		params.put("createSource", passenger.cardIssuer);
		params.put("certificateType", passenger.credentialType); //证件类型
		params.put("certificateNum", passenger.credentialNo); //证件号码
		String strBack = HttpUtil.requestTimed("http://client.service.example:8060/api/member/updateFrequenter?", params,1);
		ResultInfo resultInfo = new ResultInfo();
		if (!TextUtils.isEmpty(strBack)) {
			if ("网络超时".equals(strBack)) {
					resultInfo.message = "1";
					resultInfo.systemErrorMessage = "网络超时";
			} else {
				try {
					JSONObject jsonObject = new JSONObject(strBack);
					JSONObject resultmsg = jsonObject.getJSONObject("resultmsg");
					if (resultmsg.has("code")
							&& "0".equals(resultmsg.get("code"))) {
						resultInfo.message = resultmsg.getString("code");
						if (jsonObject.getString("execResult").equals("")) {
							resultInfo.systemErrorMessage = "更新常用人失败";
						} else {
							JSONObject string2 = jsonObject.getJSONObject("execResult");
							resultInfo.code = string2.getString("result");
							resultInfo.detail = string2.getString("newId");
							resultInfo.systemErrorMessage = string2.getString("message");
						}
					} else {
						resultInfo.systemErrorMessage = "服务器又偷懒了，努力解决中";
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			resultInfo = null;
		}
		return resultInfo;
	}
	
	/**
	 * Only remark is sent, as "frequenterId"; the other passenger fields are ignored. The reply is
	 * mapped as in insertFrequenter.
	 */
	public static ResultInfo deleteFrequenter(Passenger passenger) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("frequenterId", passenger.remark);
		String strBack = HttpUtil.requestTimed("http://client.service.example:8060/api/member/delFrequenter?", params, 1);
		ResultInfo resultInfo = new ResultInfo();
		if (!TextUtils.isEmpty(strBack)) {
			if ("网络超时".equals(strBack)) {
					resultInfo.message = "1";
					resultInfo.systemErrorMessage = "网络超时";
			} else {
				try {
					JSONObject jsonObject = new JSONObject(strBack);
					JSONObject resultmsg = jsonObject.getJSONObject("resultmsg");
					if (resultmsg.has("code")
							&& "0".equals(resultmsg.get("code"))) {
						resultInfo.message = resultmsg.getString("code");
						if (jsonObject.getString("execResult").equals("")) {
							resultInfo.systemErrorMessage = "删除常用人失败";
						} else {
							JSONObject string2 = jsonObject
									.getJSONObject("execResult");
							resultInfo.code = string2.getString("result");
							resultInfo.detail = string2.getString("newId");
							resultInfo.systemErrorMessage = string2.getString("message");
						}
					} else {
						resultInfo.systemErrorMessage = "服务器又偷懒了，努力解决中";
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			resultInfo = null;
		}
		return resultInfo;
	}
	
	/**
	 * Parsed entries go into the orders field of OrderListResponse. Unlike getFrequenterList, a
	 * non-"0" server code leaves orders unassigned. An empty-string queryAddResult returns code
	 * "0" with an explanatory message.
	 */
	public static OrderListResponse getAddressList(String memberNo) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberNo", memberNo);
		String strBack = HttpUtil.requestTimed("http://client.service.example:8060/api/member/getAddrBookListByMemberNo?", params,
				1);
		OrderListResponse listResult = new OrderListResponse();
		if (!TextUtils.isEmpty(strBack)) {
			if ("网络超时".equals(strBack)) {
					listResult.code = "1";
					listResult.message = "网络超时";
			} else {
				try {
					ArrayList<Address> list = new ArrayList<Address>();
					JSONObject jsonObject = new JSONObject(strBack);
					JSONObject resultmsg = jsonObject.getJSONObject("resultmsg");
					if (resultmsg.has("code")
							&& "0".equals(resultmsg.get("code"))) {
						listResult.code = resultmsg.getString("code");
						// As with frequenterList, an array coerces to non-empty text, so only an
						// empty-string value takes the else branch.
						if (!jsonObject.getString("queryAddResult").equals("")) {
							JSONArray passengerArrary = jsonObject.getJSONArray("queryAddResult");
							for (int i = 0; i < passengerArrary.length(); i++) {
								JSONObject passenger = passengerArrary.getJSONObject(i);
								Address passenger2 = new Address();
								// Each server key lands in the same field that insertAddress and
								// updateAddress send back under that key, e.g. "area" to townId
								// and "postCode" to zipCode.
								passenger2.id = passenger.getString("addrBookId");
								passenger2.memberNo = passenger.getString("memberNo");
								passenger2.recipients = passenger.getString("receiver");
								passenger2.recipientsTel = passenger.getString("telephone");
								passenger2.provinceId = passenger.getString("province");
								passenger2.cityId = passenger.getString("city");
								passenger2.townId = passenger.getString("area");
								passenger2.address = passenger.getString("address");
								passenger2.distributeArea = passenger.getString("distributeArea");
								passenger2.zipCode = passenger.getString("postCode");
								passenger2.demarcationCode = passenger.getString("demarcationCode");
								list.add(passenger2);
							}
							listResult.orders = list;
							// Early return, as in getFrequenterList; a JSON error in any element
							// leaves orders unset and code "1".
							return listResult;
						} else {
							listResult.message = "没有获取到常用地址";
						}
					} else {
						listResult.message = "服务器又偷懒了，努力解决中";
					}
				} catch (JSONException e) {
					e.printStackTrace();
					listResult.code = "1";
					listResult.message = "服务器又偷懒了，努力解决中";
				}
			}
		} else {
			listResult = null;
		}
		return listResult;
	}
	
	/**
	 * Unlike insertFrequenter, the member number is taken from the address itself. Timeout and
	 * reply fields follow the same layout as insertFrequenter: message carries the server code,
	 * and detail comes from "newId".
	 */
	public static ErrorInfo insertAddress(Address Address) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("memberNo",Address.memberNo);
		params.put("receiver",Address.recipients);
		params.put("telephone",Address.recipientsTel);
		params.put("province",Address.provinceId);
		params.put("city",Address.cityId);
		params.put("area",Address.townId);
		params.put("address",Address.address);
		params.put("distributeArea",Address.distributeArea);
		params.put("postCode",Address.zipCode);
		params.put("demarcationCode",Address.demarcationCode);
		String strBack = HttpUtil.requestTimed("http://client.service.example:8060/api/member/insertAddrBook?", params, 1);
		ErrorInfo resultInfo = new ErrorInfo();
		if (!TextUtils.isEmpty(strBack)) {
			if ("网络超时".equals(strBack)) {
				resultInfo.message = "1";
				resultInfo.systemErrorMessage = "网络超时";
			} else {
				try {
					JSONObject jsonObject = new JSONObject(strBack);
					JSONObject resultmsg = jsonObject.getJSONObject("resultmsg");
					if (resultmsg.has("code")
							&& "0".equals(resultmsg.get("code"))) {
						resultInfo.message = resultmsg.getString("code");
						if (jsonObject.getString("execResult").equals("")) {
							resultInfo.systemErrorMessage = "添加常用地址失败";
						} else {
							JSONObject string2 = jsonObject
									.getJSONObject("execResult");
							resultInfo.code = string2.getString("result");
							resultInfo.detail = string2.getString("newId");
							resultInfo.systemErrorMessage = string2.getString("message");
						}
					} else {
						resultInfo.systemErrorMessage = "服务器又偷懒了，努力解决中";
					}
				} catch (JSONException e) {
					// As in the frequenter writers, a parse error only prints the trace and
					// returns the partly filled object.
					e.printStackTrace();
				}
			}
		} else {
			resultInfo = null;
		}
		return resultInfo;

	}
	
	/**
	 * Sends id as "addrBookId" to identify the record, plus every field that insertAddress sends.
	 */
	public static ErrorInfo updateAddress(Address Address) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("addrBookId",Address.id);
		params.put("memberNo",Address.memberNo);
		params.put("receiver",Address.recipients);
		params.put("telephone",Address.recipientsTel);
		params.put("province",Address.provinceId);
		params.put("city",Address.cityId);
		params.put("area",Address.townId);
		params.put("address",Address.address);
		params.put("distributeArea",Address.distributeArea);
		params.put("postCode",Address.zipCode);
		params.put("demarcationCode",Address.demarcationCode);

		String strBack = HttpUtil.requestTimed("http://client.service.example:8060/api/member/updateAddrBook?", params,
				1);
		ErrorInfo resultInfo = new ErrorInfo();
		if (!TextUtils.isEmpty(strBack)) {
			if ("网络超时".equals(strBack)) {
				resultInfo.message = "1";
				resultInfo.systemErrorMessage = "网络超时";
			} else {
				try {
					JSONObject jsonObject = new JSONObject(strBack);
					JSONObject resultmsg = jsonObject.getJSONObject("resultmsg");
					if (resultmsg.has("code")
							&& "0".equals(resultmsg.get("code"))) {
						resultInfo.message = resultmsg.getString("code");
						if (jsonObject.getString("execResult").equals("")) {
							resultInfo.systemErrorMessage = "更新常用地址失败";
						} else {
							JSONObject string2 = jsonObject
									.getJSONObject("execResult");
							resultInfo.code = string2.getString("result");
							resultInfo.detail = string2.getString("newId");
							resultInfo.systemErrorMessage = string2.getString("message");
						}
					} else {
						resultInfo.systemErrorMessage = "服务器又偷懒了，努力解决中";
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			resultInfo = null;
		}
		return resultInfo;
	}
	
	/**
	 * Only id is sent, as "addrBookId"; the reply is mapped like the other address writers.
	 */
	public static ErrorInfo deleteAddress(Address Address) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("addrBookId", Address.id);
		String strBack = HttpUtil.requestTimed("http://client.service.example:8060/api/member/delAddrBook?", params, 1);
		ErrorInfo resultInfo = new ErrorInfo();
		if (!TextUtils.isEmpty(strBack)) {
			if ("网络超时".equals(strBack)) {
					resultInfo.message = "1";
					resultInfo.systemErrorMessage = "网络超时";
			} else {
				try {
					JSONObject jsonObject = new JSONObject(strBack);
					JSONObject resultmsg = jsonObject.getJSONObject("resultmsg");
					if (resultmsg.has("code")
							&& "0".equals(resultmsg.get("code"))) {
						resultInfo.message = resultmsg.getString("code");
						if (jsonObject.getString("execResult").equals("")) {
							resultInfo.systemErrorMessage = "删除常用人失败";
						} else {
							JSONObject string2 = jsonObject
									.getJSONObject("execResult");
							resultInfo.code = string2.getString("result");
							resultInfo.detail = string2.getString("newId");
							resultInfo.systemErrorMessage = string2.getString("message");
						}
					} else {
						resultInfo.systemErrorMessage = "服务器又偷懒了，努力解决中";
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			resultInfo = null;
		}
		return resultInfo;
	}
	
	/**
	 * Sends an empty parameter map. The reply keeps code and message in code and message, as the
	 * list methods do, not in message and systemErrorMessage.
	 */
	public static CourierInfo queryCourier() {
		HashMap<String, String> params = new HashMap<String, String>();
		String strBack = HttpUtil.requestTimed("http://client.service.example:8060/api/flight/queryCourier?", params, 1);
		CourierInfo resultInfo = new CourierInfo();
		if (!TextUtils.isEmpty(strBack)) {
			if ("网络超时".equals(strBack)) {
				resultInfo.code = "1";
				resultInfo.message = "网络超时";
			} else {
				try {
					JSONObject jsonObject = new JSONObject(strBack);
					JSONObject resultmsg = jsonObject.getJSONObject("resultmsg");
					if (resultmsg.has("code")
							&& "0".equals(resultmsg.get("code"))) {
						resultInfo.code = resultmsg.getString("code");
						// An empty-string resultxml is reported through message while code stays
						// "0"; a non-object value throws into the catch.
						if (!jsonObject.getString("resultxml").equals("")) {
							JSONObject resultxml = jsonObject.getJSONObject("resultxml");
							// courierNum is optional; when absent the field keeps its default.
							if(resultxml.has("courierNum"))
								resultInfo.courierNum = resultxml.getString("courierNum");
							// Both the has check and isJsonArray guard getJSONArray, so a missing
							// or non-array "couriers" simply leaves the courier fields unset.
							if(resultxml.has("couriers") && isJsonArray(resultxml, "couriers")) {
								JSONArray couriers = resultxml.getJSONArray("couriers");
								// Only the first courier is read. An empty array makes get(0)
								// throw JSONException, which the catch swallows, so the result
								// keeps code "0" and any courierNum but no courier details.
								JSONObject courierInfo = (JSONObject)couriers.get(0);
								resultInfo.courierCode = courierInfo.getString("courierCode");
								resultInfo.courierName = courierInfo.getString("courierName");
								resultInfo.courierFee = courierInfo.getString("courierFee");
							}
						} else {
							resultInfo.message = "服务器又偷懒了，努力解决中";
						}
					} else {
						resultInfo.message = "服务器又偷懒了，努力解决中";
					}
				} catch (JSONException e) {
				e.printStackTrace();
				}
			}
		} else {
			// As elsewhere, an empty or null reply returns null instead of a flagged CourierInfo.
			resultInfo = null;
		}
		return resultInfo;
	}
}
