/*
 * Holds a flight number and date and renders them as a REQUESTXML body with FLIGHTNO and DATE
 * elements. Both default to empty strings, so a no-argument instance yields empty elements rather
 * than the text null.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;

public class FlightDateRequest implements Serializable {
	/**
	 * 航班日期请求
	 * 
	 */

	public String flightNo = "";// 航班号
	public String date = "";// 日期

	public FlightDateRequest() {
	};

	public FlightDateRequest(String flightNo, String date) {
		this.flightNo = flightNo;
		this.date = date;
	}

	public String toXml() {
		String xml = "<REQUESTXML>" + "<FLIGHTNO>" + flightNo + "</FLIGHTNO>" + "<DATE>" + date + "</DATE>"
				+ "</REQUESTXML>";

		return xml;
	}
}
