/*
 * Result sent back to the calling app, built either from an ErrorCode for outcomes the plug-in
 * decides itself or field by field from the service's reply. It has setters but no getters;
 * JsonUtils.toJson reads the fields through Gson, so the field names are the JSON keys and unset
 * (null) fields are left out.
 */
package com.zenbevio.secure.domain;

/**
 * What the plug-in answers the caller: the pay service's result fields under their JSON names.
 */
public class PayResult {
	String ret_code;
	String ret_msg;
	String result_pay;
	String dt_order;
	String info_order;
	String money_order;
	String no_order;
	String oid_partner;
	String settle_date;
	String sign;
	String sign_type;
	String oid_paybill;

	/**
	 * Lets Gson create an instance when reading JSON into this class.
	 */
	public PayResult() {
	}

	/**
	 * Sets only code and message; USER_CANCEL, for example, gives ret_code "1006" with its text,
	 * and every other field stays null.
	 */
	public PayResult(ErrorCode code) {
		this(code.getRetCode(), code.getRetMsg());
	}

	public PayResult(String retCode, String retMsg) {
		this.ret_code = retCode;
		this.ret_msg = retMsg;
	}

	public void setRet_code(String ret_code) {
		this.ret_code = ret_code;
	}

	public void setRet_msg(String ret_msg) {
		this.ret_msg = ret_msg;
	}

	public void setResult_pay(String result_pay) {
		this.result_pay = result_pay;
	}

	public void setDt_order(String dt_order) {
		this.dt_order = dt_order;
	}

	public void setInfo_order(String info_order) {
		this.info_order = info_order;
	}

	public void setMoney_order(String money_order) {
		this.money_order = money_order;
	}

	public void setNo_order(String no_order) {
		this.no_order = no_order;
	}

	public void setOid_partner(String oid_partner) {
		this.oid_partner = oid_partner;
	}

	public void setSettle_date(String settle_date) {
		this.settle_date = settle_date;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	public void setOid_paybill(String oid_paybill) {
		this.oid_paybill = oid_paybill;
	}
}
