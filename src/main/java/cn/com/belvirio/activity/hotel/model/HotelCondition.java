/*
 * Describes one frequently used hotel by city, name, business circle, lowest price, star and
 * address. Unlike most models here, its String fields start as null, and starLevel is an int.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * 常住酒店, one row of the often-hotel table.
 */
public class HotelCondition implements Serializable {
	public String cityId;
	public String cityName;
	public String hotelId;
	public String hotelName;
	public String businessCircleName;
	public String lowPrice;
	public int starLevel;
	public String starName;
	public String address;
	public String especiallyMark;

	/**
	 * Leaves every String field null and starLevel at 0.
	 */
	public HotelCondition() {
	}

	/** The arguments follow the table's column order. */
	public HotelCondition(String cityId, String cityName, String hotelId, String hotelName, String businessCircleName,
			String lowPrice, int starLevel, String starName, String address) {
		this.cityId = cityId;
		this.cityName = cityName;
		this.hotelId = hotelId;
		this.hotelName = hotelName;
		this.businessCircleName = businessCircleName;
		this.lowPrice = lowPrice;
		this.starLevel = starLevel;
		this.starName = starName;
		this.address = address;
	}

	public HotelCondition(String cityId, String cityName, String hotelId, String hotelName, String businessCircleName,
			String lowPrice, int starLevel, String starName, String address, String especiallyMark) {
		// Sets the nine shared fields through the other constructor, then sets especiallyMark,
		// which that constructor leaves null.
		this(cityId, cityName, hotelId, hotelName, businessCircleName, lowPrice, starLevel, starName, address);
		this.especiallyMark = especiallyMark;
	}
}
