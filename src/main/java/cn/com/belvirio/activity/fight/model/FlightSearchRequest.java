/*
 * Holds flight search criteria and renders them as an AL XML fragment, with helpers that shift or
 * preview the yyyy-MM-dd date by one day. Only the origin, destination, date, time and direct flag
 * reach the XML.
 */
package cn.com.belvirio.activity.fight.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 查询航班实体
 */
public class FlightSearchRequest implements Serializable {

	public String channelCode = "0006400003";// 渠道类型

	public String fromCity;// 出发三字代码
	public String arriveCity;// 到达三字码
	public String date;// yyyy-MM-dd
	public String time;// 起飞时间(HHmm)
	public String airline;// 航空公司二字码
	public boolean isDirect;// 是否直飞
	public String returnDate;// yyyy-MM-dd
	public String remark;

	public FlightSearchRequest() {

	}

	/**
	 * Sets time to 0000 and isDirect to true, the values toXml sends unless they are reassigned.
	 */
	public FlightSearchRequest(String fromCity, String arriveCity, String date, String returnDate, String remark) {
		this.fromCity = fromCity;
		this.arriveCity = arriveCity;
		this.date = date;
		this.returnDate = returnDate;
		this.remark = remark;
		time = "0000";
		isDirect = true;

	}

	/**
	 * Carrier is always an empty element; airline, returnDate, remark and channelCode are not
	 * included.
	 */
	public String toXml() {
		String xml = "<AL>" + "<From>" + fromCity + "</From>" + "<Arrive>" + arriveCity + "</Arrive>" + "<Date>"
				+ date + "</Date>" + "<Carrier/>" + "<Time>" + time + "</Time>" + "<IsDirect>" + isDirect
				+ "</IsDirect>" + "</AL>";
		return xml;
	}

	/**
	 * Parses date, adds one calendar day so month and year ends roll over, and writes the result
	 * back; an empty date is skipped and an unparseable one is left unchanged.
	 */
	public void moveToNextDay() {
		String datestr = date;
		if (!TextUtils.isEmpty(datestr)) {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Date date;
			try {
				date = df.parse(datestr);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				calendar.add(Calendar.DAY_OF_YEAR, 1);
				date = calendar.getTime();
				this.date = df.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same arithmetic as moveToNextDay, but returns the result without changing date; empty or
	 * unparseable dates are returned as they are.
	 */
	public String getNextDay() {
		String datestr = date;
		if (TextUtils.isEmpty(datestr)) {
			return this.date;
		} else {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Date date;
			try {
				date = df.parse(datestr);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				calendar.add(Calendar.DAY_OF_YEAR, 1);
				date = calendar.getTime();
				return df.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
				return this.date;
			}
		}
	}

	/**
	 * Steps date back one day; unlike the next-day methods it has no empty check, and a
	 * ParseException leaves date unchanged.
	 */
	public void moveToPreviousDay() {
		String datestr = date;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		try {
			date = df.parse(datestr);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(Calendar.DAY_OF_YEAR, -1);
			date = calendar.getTime();
			this.date = df.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

}
