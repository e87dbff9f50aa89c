package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

/**
 * 常用旅客: name and certificate, one row of the customer table.
 */
public class CustomerRecord implements Serializable {
	public String customerName;
	public String certificateType;
	public String certificateNum;

	public CustomerRecord(String customerName, String certificateType, String certificateNum) {
		this.customerName = customerName;
		this.certificateType = certificateType;
		this.certificateNum = certificateNum;
	}
}
