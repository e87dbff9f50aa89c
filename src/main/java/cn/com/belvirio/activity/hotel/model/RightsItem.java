/*
 * Holds one member level of a hotel chain and its rights: level, discount, integral, member id,
 * hotel code and name, and privilege. All are Strings with no defaults, set only through the
 * constructor.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * One member level of a hotel chain and its rights (HOTEL_MEMBER / HOTEL_AUTHORITY rows).
 */
public class RightsItem implements Serializable {
	public String level;
	public String discount;
	public String integral;
	public String memberId;
	public String hotelCode;
	public String hotelName;
	public String privilege;

	public RightsItem(String level, String discount, String integral, String memberId, String hotelCode,
			String hotelName, String privilege) {
		this.level = level;
		this.discount = discount;
		this.integral = integral;
		this.memberId = memberId;
		this.hotelCode = hotelCode;
		this.hotelName = hotelName;
		this.privilege = privilege;
	}
}
