/*
 * Holds an outbound and an optional inbound flight search, with the status, message and cabin
 * code. Two request bodies are built from the outbound leg only: toJson concatenates the full
 * search JSON, and toJsonBody builds a smaller body with Gson. resetAll and releaseAll shift both
 * legs by one day, so outbound must be set before any of these four methods.
 */
package cn.com.belvirio.activity.fight.model;

import android.annotation.SuppressLint;

import cn.com.belvirio.utils.LogUtils;

import com.google.gson.JsonObject;

import java.io.Serializable;

@SuppressLint("NewApi")
public class RoundTripQuery implements Serializable {
	private static final String TAG = RoundTripQuery.class.getSimpleName();

	public FlightSearchRequest outbound;// 单程
	public FlightSearchRequest inbound;// 往返查询
	public int status;
	public String cabinCode = "";// 舱位
	public String message;// 失败信息

	public RoundTripQuery() {
	}

	public RoundTripQuery(int status, String errorMessage, String cabinCode) {
		this.status = status;
		this.message = errorMessage;
		// An empty cabin code falls back to a fixed default that toJson then sends as cabinClass;
		// a null one throws NullPointerException.
		this.cabinCode = cabinCode.isEmpty() ? "0006400003" : cabinCode;
	}

	/**
	 * 将单程信息封装成Json字符串
	 * 
	 * @return
	 */
	public String toJson() {
		// Unlike FlightQuery.toJson, the cabin code is sent as cabinClass, the carrier is always
		// empty and no flightNo key is written.
		String json = "{\"vendorID\":\"\",\"cabinClass\":\"" + cabinCode
				+ "\",\"adtPsgcount\":\"1\",\"chdPsgcount\":\"0\",\"infPsgcount\":\"0\",\"route\":[{\"from\":\""
				+ outbound.fromCity + "\",\"arrive\":\"" + outbound.arriveCity + "\",\"date\":\"" + outbound.date
				+ "\",\"carrier\":\"" + "" + "\",\"time\":\"" + outbound.time + "\",\"isDirect\":\"TRUE\"}]}";

		LogUtils.info(TAG, json);

		return json;
	}

	/**
	 * 查询状态，true 查询成功，包括单程，往返
	 * 
	 * @return
	 */
	public boolean isValid() {
		return status == 0;
	}

	/**
	 * 单程和往返航班日期加一
	 */
	public void resetAll() {
		outbound.moveToNextDay();
		if (inbound != null)
			inbound.moveToNextDay();
	}

	/**
	 * 单程和往返航班日期减一
	 */
	public void releaseAll() {
		outbound.moveToPreviousDay();
		if (inbound != null)
			inbound.moveToPreviousDay();
	}

	/**
	 * 获取单程机票查询请求Body
	 * 
	 * @return
	 */
	public String toJsonBody() {
		JsonObject json = new JsonObject();
		json.addProperty("fromCity", outbound.fromCity);
		json.addProperty("toCity", outbound.arriveCity);
		json.addProperty("startDate", outbound.date);
		// dayNum is sent as the string "8", not as a number; Gson escapes the other values when
		// serializing.
		json.addProperty("dayNum", "8");
		return json.toString();
	}

}
