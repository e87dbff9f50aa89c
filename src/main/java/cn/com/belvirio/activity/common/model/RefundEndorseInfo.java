package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

/**
 * 退票改签规则 of one order.
 */
public class RefundEndorseInfo implements Serializable {
	public String orderId = "";
	/** 签转 */
	public String signRule = "";
	/** 改期 */
	public String endorseRule = "";
	/** 退票 */
	public String refundRule = "";
	public String ruleSummary = "";
}
