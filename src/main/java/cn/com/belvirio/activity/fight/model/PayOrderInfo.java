/*
 * Carries payment order, channel, signature and result fields as plain strings; toJson sends only
 * a subset of them.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;

public class PayOrderInfo implements Serializable {

	/**
	 * 商户号
	 */
	public String memberId;
	/**
	 * 订单号
	 */
	public String orderId;
	/**
	 * 交易币种
	 */
	public String currency;
	/**
	 * 支付金额
	 */
	public String orderPayFee;
	/**
	 * 商品描述
	 */
	public String description;
	/**
	 * 交易金额
	 */
	public String payAmount;
	/**
	 * 支付渠道编码
	 */
	public String channelId;
	/**
	 * 交易流水号
	 */
	public String tradeNo;
	/**
	 * 订单提交时间
	 */
	public String timestamp;
	/**
	 * 交易完成时间
	 */
	public String payTime;
	public String stationId;
	/**
	 * 银行卡号
	 */
	public String cardNo;

	public String bankCode;
	public String bankName;
	public String payMode;

	public String charset;
	public String version;
	public String signType;
	public String sign;
	/**
	 * autoConfirm is the only field with a default, the string true.
	 */
	public String autoConfirm = "true";
	public String extra;
	public String notifyUrl;// 异步通知
	public String returnUrl;
	public String remark;
	public String result;
	public String retCode;
	public String retMsg;
	public String payTraceId;
	public String dtTime;
	public String validTime;

	/**
	 * Only orderId, orderPayFee, description, channelId, stationId and memberId go out. memberId
	 * becomes empty when null or empty, while any other null field is written as the text null by
	 * string concatenation.
	 */
	public String toJson() {
		String json = "{\"orderId\": \"" + orderId + "\"," + "\"orderPayFee\": \"" + orderPayFee + "\","
				+ "\"description\": \"" + description + "\"," + "\"channelId\": \"" + channelId + "\","
				+ "\"stationId\": \"" + stationId + "\"," + "\"memberId\": \""
				+ (memberId != null && !memberId.equals("") ? memberId : "") + "\"}";
		return json;

	}
}
