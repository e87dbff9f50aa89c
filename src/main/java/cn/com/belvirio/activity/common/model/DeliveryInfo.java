/*
 * Holds how a ticket's itinerary reaches the passenger and renders part of it as the DELIVERY
 * element of the order XML. Every field starts as an empty string, so fields never set come out as
 * empty elements.
 */
package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

/**
 * 行程单配送信息: how the itinerary reaches the passenger, and to whom.
 */
public class DeliveryInfo implements Serializable {
	public String deliveryType = "";
	public String mailAddress = "";
	public String receiveUser = "";
	public String userPhone = "";
	public String zipCode = "";
	public String airportPrintCity = "";
	public String airportPrintAddr = "";
	public String courierCode = "";
	public String courierFee = "";
	public String expressArea = "";
	public String address = "";
	public String deliveryFee = "";
	public String startTime = "";
	public String endTime = "";
	public String proTimeStart = "";
	public String proTimeEnd = "";
	public String selAdr = "";
	public String pmtgetBegin = "";
	public String pmtgetEnd = "";
	public String smsTelephone = "";
	public String airportPrintTelephone = "";
	public String areacode = "";

	/** The delivery part of the ticket order XML. */
	public String toXml() {
		// Writes nine child elements in a fixed order (type, mail address, receiver, phone, zip
		// code, airport print city and address, courier code and fee), each passed through esc.
		return "<DELIVERY>" + "<TYPE>" + esc(deliveryType) + "</TYPE>" + "<MAILADDRESS>" + esc(mailAddress) + "</MAILADDRESS>"
				+ "<RECEIVEUSER>" + esc(receiveUser) + "</RECEIVEUSER>" + "<USERPHONE>" + esc(userPhone) + "</USERPHONE>"
				+ "<ZIPCODE>" + esc(zipCode) + "</ZIPCODE>" + "<AIRPORTPRINTCITY>" + esc(airportPrintCity)
				+ "</AIRPORTPRINTCITY>" + "<AIRPORTPRINTADDR>" + esc(airportPrintAddr) + "</AIRPORTPRINTADDR>"
				+ "<COURIERCODE>" + esc(courierCode) + "</COURIERCODE>" + "<COURIERFEE>" + esc(courierFee) + "</COURIERFEE>"
				+ "</DELIVERY>";
	}

	private static String esc(String s) {
		// String.valueOf turns a null field into the text "null". The ampersand is replaced first
		// so later entities are not escaped twice: "A&B<C" becomes "A&amp;B&lt;C".
		return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
}
