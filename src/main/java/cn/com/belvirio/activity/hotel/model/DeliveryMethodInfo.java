/*
 * Holds one delivery option's code, name and fee as strings, each starting empty, so toString
 * shows blanks rather than "null" until set.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * 配送方式(物流信息)
 */
public class DeliveryMethodInfo implements Serializable{
	

	public String courierCode = "";//类型：String	配送方式ID
	public String courierName = "";//类型：String	配送方式名称
	public String courierFee = "";//	类型：String	配送费用，默认为0.00元
	@Override
	public String toString() {
		return "DeliveryMethodInfo [courierCode=" + courierCode + ", courierName=" + courierName + ", courierFee="
				+ courierFee + "]";
	}

	
	
}
