package com.zenbevio.secure.constant;

/**
 * The payment service's transactions: the code a request and its reply carry, and the path it is
 * posted to.
 */
public enum TransCode {
	TRANS_LLWALLET_INIT("LLWALLET_INIT", "/wallet/init"),
	TRANS_VERIFYCODE_SEND("VERIFYCODE_SEND", "/wallet/verifycode/send"),
	TRANS_BANKCARD_PAY("BANKCARD_PAY", "/wallet/bankcard/pay"),
	TRANS_BANKCARD_REMOVE("BANKCARD_REMOVE", "/wallet/bankcard/remove");

	public final String code;
	private final String path;

	TransCode(String code, String path) {
		this.code = code;
		this.path = path;
	}

	public String getCode() {
		return code;
	}

	public static boolean isValid(String code) {
		return getPath(code) != null;
	}

	/** The path of the transaction with this code, null for an unknown code. */
	public static String getPath(String code) {
		for (TransCode transCode : values()) {
			if (transCode.code.equals(code)) {
				return transCode.path;
			}
		}
		return null;
	}
}
