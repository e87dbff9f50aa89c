package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * The reply to creating a hotel order (hotelNewOrder): code/message of the reply and the order's outcome.
 */
public class OrderCreateResult implements Serializable {
	public String code = "";
	public String message = "";
	public String orderId = "";
	public String status = "";
	public String errorCode = "";
	public String errorMsg = "";
	public String newTotalAmount = "";
	public String oldTotalAmount = "";
	public String avgReturnPrice = "";
	public String roomEverydayPrice = "";
	public String roomEveryDayReturnPrice = "";
	public String roomEverydayProtocolPrice = "";
	public String priceList = "";
	public String backMoneyInfo = "";
	public String priceRemark = "";
	public String ratePlanId = "";
	public String cashBackType = "";
	public String priceDetail = "";
}
