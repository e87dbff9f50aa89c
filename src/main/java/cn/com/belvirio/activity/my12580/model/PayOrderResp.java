/*
 * Collects the answer to registering or paying an order: status and message pairs, order and fee
 * details, timing, and a signature. All of these are strings that default to empty. The nested
 * objects at the end hold per-channel payment parameters and the pay check request.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

/**
 * 支付订单登记结果 (payProductOrder, registOrder).
 */
public class PayOrderResp implements Serializable {
    public String code = "";
    public String message = "";
    public String retCode = "";
    public String retMsg = "";
    public String traceId = "";
    public String transAmount = "";
    public String nameGoods = "";
    public String tpNoticeUrl = "";
    public String dtTime = "";
    public String orderId = "";
    public String payTraceId = "";
    public String registTime = "";
    public String version = "";
    public String sign = "";
    public String validTime = "";
    public String merchantId = "";
    public String tpReturnUrl = "";
    public String effTime = "";
    public String orderNo = "";
    public String phone = "";
    public String memberCardNo = "";
    public String payWay = "";
    public String oldFee = "";
    public String newFee = "";
    public String oldRebateFee = "";
    public String newRebateFee = "";
    public String priceCode = "";
    public String retryNum = "";
    public String retryInterval = "";
    public String resultInfo = "";
    /**
     * Unlike the string fields, these object fields start null and stay null until set, so check
     * them before use.
     */
    public ListEntry product;
    public WxPayParams wxPayParams;
    public LianlianPayParams lianlianPayParams;
    public cn.com.belvirio.activity.my12580.beans.AlipayParams alipayParams;
    public PayCheckRequest payMsg;
}
