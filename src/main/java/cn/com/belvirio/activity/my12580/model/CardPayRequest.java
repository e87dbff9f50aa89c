/*
 * Builds the request body for a card payment by packing the card details into one encrypted string
 * and placing it in hand-built JSON. encryptCardInfo joins the card fields with "|" and appends a
 * random 16-character alphanumeric tail. It then RSA-encrypts the bytes with ApiUtils.publicKey
 * and Base64-encodes the result. toCardPayJson and toDynamicPayJson both call it, so every call
 * produces a new ciphertext; the dynamic variant also adds dynamic_code and token.
 */
package cn.com.belvirio.activity.my12580.model;

import cn.com.belvirio.cache.ApiUtils;
import cn.com.belvirio.utils.Base64Codec;
import cn.com.belvirio.utils.LogUtils;
import cn.com.belvirio.utils.StringUtils;
import java.io.Serializable;

/**
 * 二次绑卡支付（快捷支付）
 */
public class CardPayRequest implements Serializable {
    /** 版本号 */
    public String version = "";
    /** 商户id */
    public String merchantId = "";
    /** 订单id */
    public String orderId = "";
    /** 流水号（不用传） */
    public String flowId = "";
    /** 支付跟踪id（不用传） */
    public String payTraceId = "";
    /** 支付类型 第一次绑卡支付： 01 第二次绑卡支付：02 */
    public String payType = "";
    /** 卡信息 */
    public String cardInfo = "";
    /** 卡号 */
    public String cardNo = "";
    /** 卡持有人 */
    public String cardHolder = "";
    /** 过期时间 yyyymm */
    public String expireDate = "";
    /** 安全码 */
    public String cvv = "";
    /** 电话号码 */
    public String mobile = "";
    /** 签名方式 */
    public String signType = "00";
    /** 随机串 */
    public String nonce = "";
    /** 动态验证码 */
    public String dynamicCode = "";
    /** 动态验证串 */
    public String token = "";
    /** 证件号、证件类型 */
    public String certNo = "", certType = "";

    /**
     * 加密卡信息
     */
    public String encryptCardInfo() {
        // Field order is fixed: payType, cardInfo, cardNo, cardHolder, expireDate, cvv, mobile,
        // signType, nonce, then the random tail. With payType "02" and the rest empty, this gives
        // "02|||||||00||" followed by 16 random characters. certNo, certType, dynamicCode and
        // token are not included.
        String ci = payType + "|" + cardInfo + "|" + cardNo + "|" + cardHolder + "|" + expireDate
                + "|" + cvv + "|" + mobile + "|" + signType + "|" + nonce + "|"
                + StringUtils.randomAlphanumeric(16);
        try {
            // getBytes uses the platform default charset.
            ci = Base64Codec.encode(ApiUtils.rsaEncrypt(ci.getBytes(), ApiUtils.publicKey));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure during encryption or encoding yields an empty string, so callers get
            // JSON with an empty card_info rather than an exception.
            ci = "";
        }
        return ci;
    }

    /**
     * 转成支付json
     */
    public String toCardPayJson() {
        String json = null;
        // Both branches build the same string, so payType changes only the encrypted card info,
        // not the JSON layout.
        if ("01".equals(payType)) {
            // Values are concatenated without JSON escaping, in the order version, merchant_id,
            // order_id, flow_id, pay_trace_id, card_info.
            json = "{\"version\":\"" + version + "\",\"merchant_id\":\"" + merchantId
                    + "\",\"order_id\":\"" + orderId + "\",\"flow_id\":\"" + flowId
                    + "\",\"pay_trace_id\":\"" + payTraceId + "\",\"card_info\":\""
                    + encryptCardInfo() + "\"}";
            LogUtils.debug("GetPayOrderResp", new Object[]{json});
        } else {
            json = "{\"version\":\"" + version + "\",\"merchant_id\":\"" + merchantId
                    + "\",\"order_id\":\"" + orderId + "\",\"flow_id\":\"" + flowId
                    + "\",\"pay_trace_id\":\"" + payTraceId + "\",\"card_info\":\""
                    + encryptCardInfo() + "\"}";
            LogUtils.debug("GetPayOrderResp", new Object[]{json});
        }
        return json;
    }

    /**
     * 转成支付json
     */
    public String toDynamicPayJson() {
        String json = null;
        // As in toCardPayJson, both branches are identical; dynamic_code and token are appended
        // after card_info.
        if ("01".equals(payType)) {
            json = "{\"version\":\"" + version + "\",\"merchant_id\":\"" + merchantId
                    + "\",\"order_id\":\"" + orderId + "\",\"flow_id\":\"" + flowId
                    + "\",\"pay_trace_id\":\"" + payTraceId + "\",\"card_info\":\""
                    + encryptCardInfo() + "\",\"dynamic_code\":\"" + dynamicCode + "\",\"token\":\""
                    + token + "\"}";
            LogUtils.debug("GetPayOrderResp", new Object[]{json});
        } else {
            json = "{\"version\":\"" + version + "\",\"merchant_id\":\"" + merchantId
                    + "\",\"order_id\":\"" + orderId + "\",\"flow_id\":\"" + flowId
                    + "\",\"pay_trace_id\":\"" + payTraceId + "\",\"card_info\":\""
                    + encryptCardInfo() + "\",\"dynamic_code\":\"" + dynamicCode + "\",\"token\":\""
                    + token + "\"}";
            LogUtils.debug("GetPayOrderResp", new Object[]{json});
        }
        return json;
    }
}
