/*
 * Holds the result of a 12580 card payment: version, check value, merchant, order and flow IDs,
 * transaction state and amount, result text, and the reply code and message.
 */
package cn.com.belvirio.activity.my12580.beans;

import java.io.Serializable;

/**
 * 12580卡消费结果
 */
public class ConsumeResult implements Serializable {
    public String version = "";
    public String checkValue = "";
    public String merchantId = "";
    public String orderId = "";
    public String flowId = "";
    public String transState = "";
    public String transAmount = "";
    public String resultInfo = "";
    public String code = "";
    public String message = "";
}
