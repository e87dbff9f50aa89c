/*
 * Serializable holder for one coupon. Every field, the amount and the validity included, is a
 * public String that starts empty, not null, so callers parse any numbers themselves.
 */
package cn.com.belvirio.activity.cash.model;

import java.io.Serializable;

/**
 * 代金券 (voucherList[] of the coupon list)
 */
public class CouponInfo implements Serializable {
	public String code = "";
	public String state = "";
	public String useAble = "";
	public String endTime = "";
	public String money = "";
	public String moneyType = "";
	public String bindMember = "";
	public String bindStatus = "";
	public String bindingPhone = "";
	public String busnissTypeIds = "";
	public String terminalIds = "";
	public String color = "";
	public String name = "";
	public String description = "";
	public String source = "";
	public String validPeriod = "";
}
