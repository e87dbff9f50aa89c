/*
 * The card quick-pay order handed to the pay plug-in, made of twelve package-private string
 * fields, each with its own public setter. BaseHelper reads the fields directly to build both the
 * order JSON and the signature text. The signature must therefore be computed after every other
 * field is set, and then stored with setSign.
 */
package cn.com.belvirio.pay;

import java.io.Serializable;

/**
 * 银行卡快捷支付的订单，交给支付插件
 */
public class PayOrder implements Serializable {
	String no_order;
	String dt_order;
	String busi_partner;
	String oid_partner;
	String money_order;
	String info_order;
	String name_goods;
	String notify_url;
	String sign_type;
	String valid_order;
	String tele_call;
	String sign;

	public void setNo_order(String no_order) {
		this.no_order = no_order;
	}

	public void setDt_order(String dt_order) {
		this.dt_order = dt_order;
	}

	public void setBusi_partner(String busi_partner) {
		this.busi_partner = busi_partner;
	}

	public void setOid_partner(String oid_partner) {
		this.oid_partner = oid_partner;
	}

	public void setMoney_order(String money_order) {
		this.money_order = money_order;
	}

	public void setInfo_order(String info_order) {
		this.info_order = info_order;
	}

	public void setName_goods(String name_goods) {
		this.name_goods = name_goods;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	/**
	 * This is the only setter that takes an int; for example, 30 is stored as "30".
	 */
	public void setValid_order(int valid_order) {
		this.valid_order = String.valueOf(valid_order);
	}

	public void setTele_call(String tele_call) {
		this.tele_call = tele_call;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
