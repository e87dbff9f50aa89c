/*
 * Serializable holder for one recharge record. Every field is a public String that starts as empty
 * rather than null, so unset values read as "".
 */
package cn.com.belvirio.activity.cash.model;

import java.io.Serializable;

/**
 * 返现(充值)记录 (record_list[] of the recharge query)
 */
public class CashBackRecord implements Serializable {
	public String accountPhone = "";
	public String orderId = "";
	public String orderType = "";
	public String rechargeAccount = "";
	public String rechargeAmt = "";
	public String rechargeSerial = "";
	public String rechargeState = "";
	public String rechargeTime = "";
	public String rechargeType = "";
	public String rechargeRemark = "";
}
