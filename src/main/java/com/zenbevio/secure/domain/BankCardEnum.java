/*
 * Fixed list of banks with their codes and display names. The credit flag splits them:
 * getCreditList keeps the 13 banks marked true, while getDebitList returns all 14.
 */
package com.zenbevio.secure.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The banks a new card can be paid with, by bank code, and whether they take credit cards.
 */
public enum BankCardEnum {
	ICBC("01020000", "工商银行", true),
	ABC("01030000", "农业银行", true),
	BOC("01040000", "中国银行", true),
	CCB("01050000", "建设银行", true),
	BOCOM("03010000", "交通银行", true),
	CITIC("03020000", "中信银行", true),
	CEB("03030000", "光大银行", true),
	CMBC("03050000", "民生银行", true),
	CGB("03060000", "广发银行", true),
	PAB("03070000", "平安银行", true),
	CMB("03080000", "招商银行", true),
	CIB("03090010", "兴业银行", true),
	SPDB("03100000", "浦发银行", true),
	/**
	 * The only bank marked false, so it is the one missing from getCreditList.
	 */
	PSBC("01000000", "邮储银行", false);

	private final String code;
	private final String name;
	private final boolean credit;

	BankCardEnum(String code, String name, boolean credit) {
		this.code = code;
		this.name = name;
		this.credit = credit;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	/** The bank's name, "" for a code not listed. */
	public static String getNameByCode(String code) {
		for (BankCardEnum bank : values()) {
			if (bank.code.equals(code)) {
				return bank.name;
			}
		}
		// Returning "" rather than null lets a caller show the result without a null check.
		return "";
	}

	public static List<BankCardEnum> getCreditList() {
		List<BankCardEnum> list = new ArrayList<BankCardEnum>();
		for (BankCardEnum bank : values()) {
			if (bank.credit) {
				list.add(bank);
			}
		}
		return list;
	}

	/**
	 * Every bank is added, credit-capable ones included; each call builds a new list, so a caller
	 * may change it freely.
	 */
	public static List<BankCardEnum> getDebitList() {
		List<BankCardEnum> list = new ArrayList<BankCardEnum>();
		for (BankCardEnum bank : values()) {
			list.add(bank);
		}
		return list;
	}
}
