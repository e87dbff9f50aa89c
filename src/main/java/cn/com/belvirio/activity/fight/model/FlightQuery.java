/*
 * Holds a one-way flight search with an optional return leg, its outcome status and message, and
 * the chosen cabin, carrier and flight number. toJson builds the search body from the departure
 * leg only, while resetAll and releaseAll shift both legs by one day. departure must be set before
 * any of those three methods is called; arrival may be null.
 */
package cn.com.belvirio.activity.fight.model;

import android.annotation.SuppressLint;

import cn.com.belvirio.utils.LogUtils;

import java.io.Serializable;

@SuppressLint("NewApi")
public class FlightQuery implements Serializable {
	private static final String TAG = FlightQuery.class.getSimpleName();

	public FlightSearchRequest departure;// 单程
	public FlightSearchRequest arrival;// 往返查询
	public int status;
	public String cabinCode = "";// 舱位
	public String message;// 失败信息
	public String carrier;

	public String flightNo;

	public FlightQuery() {
	}

	public FlightQuery(int status, String errorMessage, String cabinCode) {
		this.status = status;
		this.message = errorMessage;
		// An empty cabin code is replaced by a fixed default, while a null one throws
		// NullPointerException from isEmpty.
		this.cabinCode = cabinCode.isEmpty() ? "0006400003" : cabinCode;
	}

	/**
	 * 将单程信息封装成Json字符串
	 * 
	 * @return
	 */
	public String toJson() {
		// Concatenated by hand with one adult and no children or infants. cabinClass is written
		// empty rather than taken from cabinCode, and a null carrier or flightNo appears as the
		// text null.
		String json = "{\"vendorID\":\"\",\"cabinClass\":\"\",\"adtPsgcount\":\"1\",\"chdPsgcount\":\"0\",\"infPsgcount\":\"0\",\"route\":[{\"from\":\""
				+ departure.fromCity + "\",\"arrive\":\"" + departure.arriveCity + "\",\"date\":\"" + departure.date
				+ "\",\"carrier\":\"" + carrier + "\",\"flightNo\":\"" + flightNo + "\",\"time\":\""
				+ departure.time + "\",\"isDirect\":\"TRUE\"}]}";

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
		departure.moveToNextDay();
		if (arrival != null)
			arrival.moveToNextDay();
	}

	/**
	 * 单程和往返航班日期减一
	 */
	public void releaseAll() {
		departure.moveToPreviousDay();
		if (arrival != null)
			arrival.moveToPreviousDay();
	}
}
