/*
 * Holds one hotel order's detail as empty-default Strings: the order and its status, the hotel
 * with its address and coordinates, stay dates and arrival window, rooms and rate plan, contact
 * and customer, amounts, and the cancel and comment flags.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * A hotel order's detail (hotelOrderDetail).
 */
public class HotelConditionHolder implements Serializable {
	public String orderId = "";
	public String orderStatus = "";
	public String orderStatusId = "";
	public String hotelId = "";
	public String hotelChineseName = "";
	public String particularAddress = "";
	public String xcoord = "";
	public String ycoord = "";
	public String innerDate = "";
	public String leaveDate = "";
	public String bookingDate = "";
	public String lastArrivalTime = "";
	public String firstArrivalTime = "";
	public String payType = "";
	public String roomCount = "";
	public String roomChnName = "";
	public String ratePlanName = "";
	public String orderChannel = "";
	public String contactName = "";
	public String contactMobile = "";
	public String customerName = "";
	public String totalAmount = "";
	public String totalReturnPrice = "";
	public String shippingPrice = "";
	public String cancelStatus = "";
	public String isComment = "";
}
