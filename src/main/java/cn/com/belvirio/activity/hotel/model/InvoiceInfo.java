package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * The invoice asked for with a hotel order: title, content, delivery address and delivery method.
 */
public class InvoiceInfo implements Serializable {
	public String title = "";
	public String detail = "";
	public String province = "";
	public String city = "";
	public String district = "";
	public String address = "";
	public String receiverName = "";
	public String contactName = "";
	public String phone = "";
	public String postalCode = "";
	public String deliveryMethod = "";
	public String deliveryPrice = "";
}
