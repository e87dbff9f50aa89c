package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

/**
 * 优惠券 used on an order.
 */
public class Voucher implements Serializable {
	public String code = "";
	public String cardMoney = "";
	public String cellphone = "";
	public String cardState = "";
	public String memo = "";
	public String endTime = "";
	public String useAble = "";
	public String bindStatus = "";
	public String bindMember = "";
	public String moneyType = "";
	public String businessTypeIds = "";
	public String terminalIds = "";

	/** The voucher part of the ticket order XML. */
	public String toXml() {
		return "<VOUCHER>" + "<CODE>" + code + "</CODE>" + "<CARDMONEY>" + cardMoney + "</CARDMONEY>" + "</VOUCHER>";
	}
}
