/*
 * Serializable offer record whose price, counts and other values are kept as strings; the fares
 * list and every other field stay null until assigned.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightOffer implements Serializable {
	public FlightOffer() {
	}

	public String offerId;
	public String price;
	public String currency;
	public String carrier;
	public ArrayList<FareInfo> fares;
	public String totalCount;
	public String nullCode;
	public String note;
	public String date;
}
