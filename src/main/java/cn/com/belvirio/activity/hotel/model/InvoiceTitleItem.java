package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * One of a member's saved invoice titles (ghInvoices[]).
 */
public class InvoiceTitleItem implements Serializable {
	public String invoiceId = "";
	public String memberNo = "";
	public String title = "";
	public String type = "";
	public String isDefault = "";
}
