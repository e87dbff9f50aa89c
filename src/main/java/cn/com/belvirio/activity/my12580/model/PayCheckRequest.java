/*
 * Serializable payment check request whose toJson sends the version, check value and the merchant,
 * order, flow and trace ids; responseCode and rawMsg are left out.
 */
package cn.com.belvirio.activity.my12580.model;

import cn.com.belvirio.utils.LogUtils;
import java.io.Serializable;

/**
 * 订单支付验证请求参数
 */
public class PayCheckRequest implements Serializable {
    /** 响应吗 */
    public String responseCode = "";
    /** 版本 */
    public String version = "";
    /** 返回异常验证码 */
    public String checkValue = "";
    public String merchantId = "";
    public String orderId = "";
    public String flowId = "";
    public String payTraceId = "";
    /** dnaapppay: the decoded pay message as it came */
    public String rawMsg = "";

    public String toJson() {
        // Values are concatenated without JSON escaping, and the string is logged at debug level
        // before it is returned.
        String json = "{\"version\":\"" + version + "\",\"check_value\":\"" + checkValue
                + "\",\"merchant_id\":\"" + merchantId + "\",\"order_id\":\"" + orderId + "\","
                + "\"flow_id\":\"" + flowId + "\",\"pay_trace_id\":\"" + payTraceId + "\"}";
        LogUtils.debug("GetPayOrderResp", new Object[]{json});
        return json;
    }
}
