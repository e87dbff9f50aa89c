/*
 * Holds six WeChat pay parameter strings, each starting empty. PayOrderResp carries one in its
 * wxPayParams field.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

/**
 * 微信支付参数
 */
public class WxPayParams implements Serializable {
    public String appId = "";
    public String partnerId = "";
    public String prepayId = "";
    public String nonceStr = "";
    public String timeStamp = "";
    public String packageValue = "";
}
