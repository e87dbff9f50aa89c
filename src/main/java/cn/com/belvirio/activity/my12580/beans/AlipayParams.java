/*
 * Carries the parameters of an Alipay payment request as Strings that start empty: service,
 * partner, charset and sign type, notify URL, trade number, subject, payment type, seller, body,
 * itBPay, show URL, environment, token and app id.
 */
package cn.com.belvirio.activity.my12580.beans;

import java.io.Serializable;

/**
 * 支付宝支付参数
 */
public class AlipayParams implements Serializable {
    public String service = "";
    public String partner = "";
    public String inputCharset = "";
    public String signType = "";
    public String notifyUrl = "";
    public String outTradeNo = "";
    public String subject = "";
    public String paymentType = "";
    public String sellerId = "";
    public String body = "";
    public String itBPay = "";
    public String showUrl = "";
    public String appenv = "";
    public String externToken = "";
    public String appId = "";
}
