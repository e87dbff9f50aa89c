/*
 * Requests a member's travel plans by member id and turns each entry of the reply's
 * resultdata.travelPlans array into a BankItem collected in a BankList. A timeout reply becomes a
 * BankList with code 1 and the marker text as msg. An empty response, a resultmsg code other than
 * 0 or a JSON error gives null.
 */
package cn.com.belvirio.activity.my12580.api;

import android.text.TextUtils;

import cn.com.belvirio.activity.my12580.model.BankItem;
import cn.com.belvirio.activity.my12580.model.BankList;
import cn.com.belvirio.net.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 响应数据解析器---会员行程
 */
public class TravelPlanFetcher {

    public TravelPlanFetcher() {
    }

    public static BankList fetchTravelPlans(String memberId) {
	BankList bankList = new BankList();
	ArrayList<BankItem> itemList = new ArrayList<BankItem>();
	HashMap<String, String> params = new HashMap<String, String>();
	params.put("memberId", memberId);
	String cache = HttpUtil.requestTimed("http://app.example:8060/api/member/travelPlan?", params, 1);
	// Empty text, a code other than 0 and a parse failure all fall through to the final null.
	if (!TextUtils.isEmpty(cache)) {
	    if ("网络超时".equals(cache)) {
		// Timeout is reported in the BankList's own code and msg fields, with banks left unset.
		bankList.code = "1";
		bankList.msg = "网络超时";
		return bankList;
	    } else {
		try {
		    JSONObject jobj = new JSONObject(cache);
		    JSONObject msgResult = jobj.optJSONObject("resultmsg");
		    String code = msgResult.optString("code");
		    if (code.equals("0")) {
			JSONObject resultData = jobj.optJSONObject("resultdata");
			JSONArray travelPlansArray = resultData.optJSONArray("travelPlans");
			for (int i = 0; i < travelPlansArray.length(); i++) {
			    BankItem item = new BankItem();
			    // getJSONObject throws for a non-object entry, which drops the whole result to
			    // null through the catch.
			    JSONObject tp = travelPlansArray.getJSONObject(i);
			    // Fields are copied with optString, so missing keys become empty strings; type
			    // feeds planType, and carrierCNName and carrier feed carrierOrAddress and
			    // codeOrHotelId.
			    item.planType = tp.optString("type");
			    item.carrierOrAddress = tp.optString("carrierCNName");
			    item.codeOrHotelId = tp.optString("carrier");
			    item.flightNumber = tp.optString("flightNo");
			    item.fromCity = tp.optString("fromCity");
			    item.cityName = tp.optString("fromCityName");
			    item.leaveAirport = tp.optString("fromAirport");
			    item.arrCity = tp.optString("arrCity");
			    item.arrCityName = tp.optString("arrCityName");
			    item.arriveAirport = tp.optString("arrAirport");
			    item.startDate = tp.optString("fromDate");
			    item.leaveTime = tp.optString("fromTime");
			    item.leaveDate = tp.optString("arrDate");
			    item.arriveTime = tp.optString("arrTime");
			    item.stopFlag = tp.optString("isStop");
			    item.leaveTerminal = tp.optString("fromTerminal");
			    item.fromTerminalName = tp.optString("fromTerminalName");
			    item.arriveTerminal = tp.optString("arrTerminal");
			    item.arrTerminalName = tp.optString("arrTerminalName");
			    item.week = tp.optString("week");
			    item.hotelTel = tp.optString("hotelTel");
			    item.planeType = tp.optString("flightModel");
			    item.cabin = tp.optString("cabin");
			    item.hotelName = tp.optString("hotelName");
			    // 经纬度坐标
			    if (tp.has("xcoord")) {
				item.x = tp.optString("xcoord");
			    }
			    if (tp.has("ycoord")) {
				item.y = tp.optString("ycoord");
			    }

			    itemList.add(item);
			}
			bankList.banks = itemList;
			return bankList;
		    }
		} catch (JSONException e) {
		    e.printStackTrace();
		}
	    }
	}
	return null;
    }
}
