package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;

/**
 * 机场信息, as the airport table and the hot-airport list give it.
 */
public class AirportInfo implements Serializable {
	public String airportId = "";
	public String airportName = "";
	/** 首字母, for the letter index */
	public String sortLetter = "";
	public String airportCode = "";
	public String cityName = "";
	/** 分类, e.g. the hot-airport group */
	public String category = "";

	public AirportInfo() {
	}

	public AirportInfo(String airportId, String airportName, String sortLetter, String airportCode, String cityName) {
		this.airportId = airportId;
		this.airportName = airportName;
		this.sortLetter = sortLetter;
		this.airportCode = airportCode;
		this.cityName = cityName;
	}

	public AirportInfo copy() {
		AirportInfo info = new AirportInfo(airportId, airportName, sortLetter, airportCode, cityName);
		info.category = category;
		return info;
	}
}
