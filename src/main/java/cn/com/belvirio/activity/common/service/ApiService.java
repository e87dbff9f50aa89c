/*
 * Static calls to remote APIs through HttpUtil, each turning a JSON response into model objects or
 * text. The two bank-list methods share one private request that differs only in the apiMethod
 * parameter and posts to PAY_URL from ApiConfig. getAppVersion sends the installed version name
 * from getAppVersionName to CONFIG_URL and fills a VersionInfo. getRuleContent returns one text
 * field from a nested response. On an empty response the list and version calls return null, while
 * getRuleContent returns an empty string.
 */
package cn.com.belvirio.activity.common.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import cn.com.belvirio.activity.common.model.VersionInfo;
import cn.com.belvirio.activity.hotel.model.RoomItem;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.net.HttpUtil;
import cn.com.belvirio.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiService extends ApiConfig {

	private static final String logTag = ApiService.class.getSimpleName();

	/**
	 * 获取信用卡银行列表
	 * 
	 * @return list
	 */
	public static ArrayList<RoomItem> getBankList() {
		String apiMethod = "getBankList";
		return getBankList(apiMethod);
	}

	/**
	 * 获取信用卡银行列表
	 * 
	 * @return list
	 */
	public static ArrayList<RoomItem> getHotelBankList() {
		String apiMethod = "getHotelBankList";
		return getBankList(apiMethod);
	}

	/**
	 * 获取信用卡银行列表
	 * 
	 * @param apiMethod
	 *            接口名称
	 * 
	 * @return list，无响应时为null
	 */
	private static ArrayList<RoomItem> getBankList(String apiMethod) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("apiMethod", apiMethod);
		String keyName = PAY_URL;

		String requestJson = HttpUtil.postLogged(keyName, params);

		ArrayList<RoomItem> list = null;
		// An empty or null response gives null, so callers can tell no response (null) from no
		// banks (an empty list).
		if (!TextUtils.isEmpty(requestJson)) {
			list = new ArrayList<RoomItem>();
			try {
				JSONArray arr = new JSONArray(requestJson);
				JSONObject json = null;
				for (int i = 0; i < arr.length(); i++) {
					json = arr.getJSONObject(i);
					RoomItem item = new RoomItem();
					// The response is mapped onto RoomItem fields: bankid to roomTypeId, bankname
					// to id, picName to name and hbankId to ratePlanId. hbankId may be missing and
					// becomes "" through optString, but the other three keys must be present.
					item.roomTypeId = json.getString("bankid");
					item.id = json.getString("bankname");
					item.name = json.getString("picName");
					item.ratePlanId = json.optString("hbankId");
					list.add(item);

				}
			} catch (JSONException e) {
				// Entries parsed before a bad one stay in the returned list, and a response that
				// is not a JSON array gives an empty list.
				e.printStackTrace();
			}

		}

		return list;
	}

	/**
	 * 无响应或解析失败时返回null
	 */
	public static VersionInfo getAppVersion(Context context) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("apiMethod", "getAVersion");
		params.put("umpermit", "YOUR_UMPERMIT");
		params.put("data-version", getAppVersionName(context));
		String requestJson = HttpUtil.postLogged(CONFIG_URL, params);

		VersionInfo versionInfo = new VersionInfo();
		if (!TextUtils.isEmpty(requestJson)) {
			// This literal response text is treated as a timeout and returns a VersionInfo with
			// code "1" instead of null.
			if ("网络超时".equals(requestJson)) {
				versionInfo.code = "1";
				versionInfo.message = "网络超时";
				return versionInfo;
			}
			try {

				JSONObject json = new JSONObject(requestJson);
				// If any of the six keys is missing or of the wrong type, this throws and the
				// method then returns null.
				versionInfo.hasUpdate = json.getBoolean("update");
				versionInfo.type = json.getString("type");
				versionInfo.downloadUrl = json.getString("url");
				versionInfo.version = json.getString("version");
				versionInfo.updateInfo = json.getString("desc");
				versionInfo.forceUpdate = json.getString("updateforce");
				return versionInfo;

			} catch (JSONException e) {

				e.printStackTrace();
			}
		}

		return null;
	}

	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
			// The name is sent as data-version, so it is turned into "" rather than left null.
			if (versionName == null) {
				versionName = "";
			}
		} catch (Exception eCode) {
			// Any failure, such as the package not being found, is logged and leaves the empty
			// string.
			LogUtils.log(logTag, new Object[] {
					"getAppVersionName()--Exception", eCode });
		}
		if (versionName.length() > 0) {
			return versionName;
		} else {
			return "";
		}
	}

	public static String getRuleContent() {

		String sub_url = "http://client.example:8060/api/member/queryRuleContent?";
		String responseCode = "0";
		String report = "";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sourceId", "3");
		String requestJson = HttpUtil.requestTimed(sub_url, params, 1);
		try {
			if (!TextUtils.isEmpty(requestJson)) {
				JSONObject jsonObj = new JSONObject(requestJson);
				JSONObject jsonResultMsg = jsonObj.optJSONObject("resultmsg");
				// The content is read only when resultmsg.code is "0" and rsCode is "0000";
				// otherwise, and on a parse error, the result stays "".
				if (jsonResultMsg != null
						&& jsonResultMsg.optString("code").equals(responseCode)) {
					if (jsonObj.optString("rsCode").equals("0000")) {
						report = jsonObj.optJSONObject("queryRuleRes")
								.optString("ruleContent");
					}
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return report;
	}

}
