/*
 * Order record built by one of two constructors. The six-argument form sets index, phone, start
 * and end dates, order number and remark, leaving the other fields null, amount included. The
 * twelve-argument form sets every field except index, which stays 0.
 */
package cn.com.belvirio.activity.common.model;

/**
 * 订单信息
 */
public class OrderInfo {
	public String orderNo;
	/**
	 * 名称
	 */
	public String name;
	public String address;
	public String startTime;
	public String startDate;
	public String endDate;
	public int index;
	/**
	 * 数量
	 */
	public Integer amount;
	/**
	 * 订单状态
	 */
	public String status;
	public String contactName;
	public String contactPhone;
	/**
	 * 电话号码
	 */
	public String phone;
	/**
	 * 订单备注
	 */
	public String remark;

	public OrderInfo(int index, String phone, String startDate, String endDate, String orderNo, String remark) {
		this.index = index;
		this.phone = phone;
		this.startDate = startDate;
		this.endDate = endDate;
		this.orderNo = orderNo;
		this.remark = remark;
	}
	
	public OrderInfo(String name, String startTime, String status, String phone, String address, String startDate, 
			String endDate, Integer amount, String contactName, String contactPhone, String remark, String orderNo) {
		this.name = name;
		this.startTime = startTime;
		this.status = status;
		this.phone = phone;
		this.address = address;
		this.startDate = startDate;
		this.endDate = endDate;
		this.amount = amount;
		this.contactName = contactName;
		this.contactPhone = contactPhone;
		this.remark = remark;
		this.orderNo = orderNo;
	}
}
