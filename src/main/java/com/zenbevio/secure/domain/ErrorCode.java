package com.zenbevio.secure.domain;

/**
 * The results the plug-in itself hands back, besides the service's pay answer.
 */
public enum ErrorCode {
	TRANS_SUCC("0000", "交易成功"),
	SIGN_INVALID("1001", "商户请求签名未通过"),
	PAY_TIMEOUT("1002", "网络超时，请稍后重试"),
	RISK_PREVENT("1003", "交易存在风险，已被拦截"),
	CONN_EXCPTION("1004", "网络连接异常"),
	SYSTEM_EXCEPTION("1005", "系统异常，请稍后重试"),
	USER_CANCEL("1006", "用户取消了支付");

	private final String retCode;
	private final String retMsg;

	ErrorCode(String retCode, String retMsg) {
		this.retCode = retCode;
		this.retMsg = retMsg;
	}

	public String getRetCode() {
		return retCode;
	}

	public String getRetMsg() {
		return retMsg;
	}
}
