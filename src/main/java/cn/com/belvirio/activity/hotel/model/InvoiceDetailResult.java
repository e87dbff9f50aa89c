/*
 * Holds an invoice-detail reply: result, error code and message, plus a list of BaseDataItem
 * entries that toString prints.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 酒店发票详情
 */
public class InvoiceDetailResult implements Serializable{

	public String result = "";
	public String errorCode = "";
	public String errorMsg = "";
	/**
	 * Starts as an empty list, not null.
	 */
	public List<BaseDataItem> invoiceDetailInfos = new ArrayList<BaseDataItem>();
	@Override
	public String toString() {
		return "InvoiceDetailResult [result=" + result + ", errorCode=" + errorCode + ", errorMsg=" + errorMsg
				+ ", invoiceDetailInfos=" + invoiceDetailInfos + "]";
	}
	
	
	
	
}
