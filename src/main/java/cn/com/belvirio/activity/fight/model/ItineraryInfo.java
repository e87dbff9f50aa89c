package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;

/**
 * An airport counter where the itinerary receipt can be printed.
 */
public class ItineraryInfo implements Serializable {
	public String id = "";
	public String cityCode = "";
	public String remark = "";
	public String prnAddr = "";
	public String startTime = "";
	public String endTime = "";
	public String valStartDate = "";
	public String valEndDate = "";
	public String telephone = "";
	public String airportName = "";
}
