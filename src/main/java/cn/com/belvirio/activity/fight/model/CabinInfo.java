package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;

/**
 * 舱位信息 of one flight.
 */
public class CabinInfo implements Serializable, Cloneable {
	/** 舱位代码 */
	public String code = "";
	/** 票价 */
	public double price;
	/** 运价, "" or "0" when the cabin has none */
	public String fare = "";
	/** 折扣 */
	public String discount = "";

	public CabinInfo copy() {
		CabinInfo cabin = new CabinInfo();
		cabin.code = code;
		cabin.price = price;
		cabin.fare = fare;
		cabin.discount = discount;
		return cabin;
	}

	/** The cabin's part of a flight in the ticket proxy's XML. */
	public String toXml() {
		return "<CABIN>" + code + "</CABIN>" + "<PRICE>" + price + "</PRICE>" + "<FARE>" + fare + "</FARE>"
				+ "<DISCOUNT>" + discount + "</DISCOUNT>";
	}
}
