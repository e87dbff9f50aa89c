/*
 * Plain data holder for one card, with getters and setters but no checks, so any string field may
 * be null. Gson maps the snake_case field names straight to JSON keys, as in JsonUtils.toJson, so
 * renaming a field changes the keys written or read. Being Serializable, a card can be put in an
 * Intent extra or a Bundle.
 */
package com.zenbevio.secure.domain;

import java.io.Serializable;

/**
 * A bank card: a bound one (agreementno set) or one being entered for a payment.
 */
public class BankCard implements Serializable {
	/**
	 * BankCardAdapter shows "0" as 储蓄卡 and any other value, null included, as 信用卡.
	 */
	private String card_type;
	private String bank_code;
	private String bank_name;
	private String card_no;
	/**
	 * Shown after 尾号 in the card list; StringUtils.getShortCardNo yields such a last-four value
	 * from a full number.
	 */
	private String card_no_short;
	private String bind_phone;
	private String agreementno;
	/**
	 * A primitive, so it is 0 until set, while the string fields start as null.
	 */
	private int id;
	private String credit_valid;
	private String credit_cv2_code;
	private String id_card;
	/**
	 * Starts false; both Gson and the isIs_backup getter go by this field.
	 */
	private boolean is_backup;
	private String sms_code;

	public String getCard_type() {
		return card_type;
	}

	public void setCard_type(String card_type) {
		this.card_type = card_type;
	}

	public String getBank_code() {
		return bank_code;
	}

	public void setBank_code(String bank_code) {
		this.bank_code = bank_code;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getCard_no() {
		return card_no;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

	public String getCard_no_short() {
		return card_no_short;
	}

	public void setCard_no_short(String card_no_short) {
		this.card_no_short = card_no_short;
	}

	public String getBind_phone() {
		return bind_phone;
	}

	public void setBind_phone(String bind_phone) {
		this.bind_phone = bind_phone;
	}

	public String getAgreementno() {
		return agreementno;
	}

	public void setAgreementno(String agreementno) {
		this.agreementno = agreementno;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCredit_valid() {
		return credit_valid;
	}

	public void setCredit_valid(String credit_valid) {
		this.credit_valid = credit_valid;
	}

	public String getCredit_cv2_code() {
		return credit_cv2_code;
	}

	public void setCredit_cv2_code(String credit_cv2_code) {
		this.credit_cv2_code = credit_cv2_code;
	}

	public String getId_card() {
		return id_card;
	}

	public void setId_card(String id_card) {
		this.id_card = id_card;
	}

	public boolean isIs_backup() {
		return is_backup;
	}

	public void setIs_backup(boolean is_backup) {
		this.is_backup = is_backup;
	}

	public String getSms_code() {
		return sms_code;
	}

	public void setSms_code(String sms_code) {
		this.sms_code = sms_code;
	}
}
