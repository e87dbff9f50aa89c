/*
 * Fetches the user's hotel member cards over HTTP and turns the JSON reply into a HotelCardResult.
 * The result carries a code that the caller branches on: the sentinel "0000" for a timeout, the
 * server's resultCode otherwise, or a null result when the reply is not valid JSON.
 */
package cn.com.belvirio.activity.my12580.cardbag;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.com.belvirio.activity.my12580.cardbag.model.HotelCard;
import cn.com.belvirio.activity.my12580.cardbag.model.HotelCardResult;
import cn.com.belvirio.api.ApiConfig;
import cn.com.belvirio.net.HttpUtil;

public class CardBagApi extends ApiConfig {

	// 获取酒店会员卡列表
	public static HotelCardResult getHotelCards(String phoneNumber) {
		String url = "http://api.cardservice.example:8060/api/hotel/memberCard/hotelGroup?";
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userName", phoneNumber);
		// The request is built from the URL and a userName parameter holding the phone number.
		String json = HttpUtil.requestTimed(url, params,1);
		HotelCardResult result = new HotelCardResult();
		// A timeout comes back as a fixed marker string; it is mapped to code "0000", which the
		// hotel card fragment shows as a slow-network message.
		if(json.equals("网络超时")){
			result.resultCode = "0000";
			return result;
		}
		try {
			JSONObject baseObj = new JSONObject(json);
			if (baseObj.has("resultCode")) {
				result.resultCode = baseObj.optString("resultCode");
				result.resultMsg = baseObj.optString("resultMsg");
			}
			// Cards are parsed only when resultCode is "0"; with any other code the list stays
			// empty and only the code and message are set.
			if (baseObj.optString("resultCode").equals("0")) {
				if (baseObj.has("codeList")) {
					JSONArray codeList = baseObj.optJSONArray("codeList");
					for (int i = 0; i < codeList.length(); i++) {
						JSONObject obj = codeList.getJSONObject(i);
						HotelCard card = new HotelCard();
						// optString gives an empty string for a missing field, so every card field
						// is non-null and the adapter's equals checks on isBind and logoImgStr
						// cannot meet null.
						card.hotelCode = obj.optString("hotelCode");
						card.hotelName = obj.optString("hotelName");
						card.isBind = obj.optString("isBind");
						card.logoImgStr = obj.optString("logoImgStr");
						result.hotelCards.add(card);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A parse failure returns null, which the fragment reports as having no result.
			result = null;
		}
		return result;
	}
	
}
