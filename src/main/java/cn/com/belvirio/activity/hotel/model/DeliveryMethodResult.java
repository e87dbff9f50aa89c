/*
 * Holds a delivery-method lookup result: status code, message, a count and the list of options.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 配送方式(物流信息)
 */
public class DeliveryMethodResult implements Serializable {
	public String code = "";//  类型：String	逻辑处理编号，000000代表处理成功
	public String msg = "";// 类型：String	消息描述
	/**
	 * Kept as text, and nothing here ties it to the size of the list.
	 */
	public String courierNum = "";// 类型：String	配送方式总数
	/**
	 * Starts as an empty list, so it can be iterated without a null check.
	 */
	public List<DeliveryMethodInfo> deliveryMethodInfos = new ArrayList<DeliveryMethodInfo>();

	@Override
	public String toString() {
		return "DeliveryMethodResult [code=" + code + ", msg=" + msg + ", courierNum=" + courierNum
				+ ", deliveryMethodInfos=" + deliveryMethodInfos + "]";
	}
	
	

	/*
	 * {
	 * 
	 * "code":"000000","msg":"成功","courierNum":"2","courierInfo":[{"courierCode":"1","
	 * courierName"
	 * :"普通快递","courierFee":"0.00"},{"courierCode":"2","courierName"
	 * :"普通上门自取","courierFee":"0.00"}]}
	 */
}
