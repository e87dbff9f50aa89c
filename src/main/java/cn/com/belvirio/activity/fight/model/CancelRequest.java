/*
 * Builds the signed XML body for cancelling an order. sign() passes SignUtil.sign the order id
 * wrapped in ORDERID tags, followed directly by the member number and origin. toCancelXml embeds
 * all three fields plus that signature, and it recomputes the signature on every call, so any
 * field changes made beforehand are covered by it.
 */
package cn.com.belvirio.activity.fight.model;

import cn.com.belvirio.utils.LogUtils;
import cn.com.belvirio.utils.SignUtil;

public class CancelRequest {
	/**
	 * 机票取消订单类
	 * 
	 */

	private static final String TAG = CancelRequest.class.getSimpleName();

	public String orderId = "";
	public String memberNo = "";
	public String origin = "0001400011";

	public CancelRequest(String orderId, String memberNo, String origin) {
		this.orderId = orderId;
		this.memberNo = memberNo;
		this.origin = origin;
	}

	public String sign() {
		String source = "<ORDERID>" + orderId + "</ORDERID>" + memberNo + origin;
		String sign = SignUtil.sign(source);

		return sign;
	}

	// 生成取消订单XML
	public String toCancelXml() {
		String xml = "<REQUESTXML>" + "<ORDERID>" + orderId + "</ORDERID>" + "<MEMBERNO>" + memberNo + "</MEMBERNO>"
				+ "<ORIGIN>" + origin + "</ORIGIN>" + "<SIGN>" + sign() + "</SIGN>" + "</REQUESTXML>";

		LogUtils.debug(TAG, "取消订单---" + xml);

		return xml;
	}
}
