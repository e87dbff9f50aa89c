/*
 * Holds an invoice reply's result, error code and message, with the title entries in a list that
 * starts empty.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 酒店发票
 */
public class InvoiceResult implements Serializable{

	public String result = "";
	public String errorCode = "";
	public String errorMsg = "";
	public List<InvoiceTitleItem> invoiceInfos = new ArrayList<InvoiceTitleItem>();
	
	
	
	
}
