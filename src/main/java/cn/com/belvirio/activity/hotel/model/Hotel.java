/*
 * Holds one hotel order as plain public String fields, all starting empty, so a reader never meets
 * null in a field that nothing has set.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * 酒店订单, as stored on the device and listed in the hotel order list.
 */
public class Hotel implements Serializable {
	public String hotelId = "";
	public String orderId = "";
	public String orderTime = "";
	public String hotelName = "";
	public String starLevel = "";
	public String roomType = "";
	public String innerDate = "";
	public String leaveDate = "";
	public String totalPrice = "";
	public String orderStatus = "";
	public String cityName = "";
	public String orderStatusId = "";
	public String totalReturnPrice = "";
	public String orderChannel = "";
	public String payType = "";
	public String shippingPrice = "";
	public String remark = "";
	public String cityId = "";
	public String orderNo = "";
	public String cashBackStatus = "";

	/**
	 * Leaves all twenty fields as empty strings for callers to fill one by one.
	 */
	public Hotel() {
	}

	/** The arguments follow HotelIndentDao's select order. */
	public Hotel(String hotelId, String orderId, String orderTime, String hotelName, String starLevel, String roomType,
			String innerDate, String leaveDate, String totalPrice, String orderStatus, String cityName) {
		// Only the first eleven fields are set here: orderStatusId through cashBackStatus keep
		// their empty defaults, and any argument passed as null is stored as null.
		this.hotelId = hotelId;
		this.orderId = orderId;
		this.orderTime = orderTime;
		this.hotelName = hotelName;
		this.starLevel = starLevel;
		this.roomType = roomType;
		this.innerDate = innerDate;
		this.leaveDate = leaveDate;
		this.totalPrice = totalPrice;
		this.orderStatus = orderStatus;
		this.cityName = cityName;
	}
}
