/*
 * Holds one searched hotel keyword with the hotel's id and name; the constructor sets all three
 * fields.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * 搜索过的酒店关键字
 */
public class BusinessAreaItem implements Serializable {
	public String hotelId;
	public String hotelName;
	public String hotelKey;

	public BusinessAreaItem(String hotelId, String hotelName, String hotelKey) {
		this.hotelId = hotelId;
		this.hotelName = hotelName;
		this.hotelKey = hotelKey;
	}
}
