/*
 * Holds the reply to sending a dynamic check code: version, check value, merchant, order and flow
 * IDs, send status, token, memo, and the reply code and message.
 */
package cn.com.belvirio.activity.my12580.beans;

import java.io.Serializable;

/**
 * 动态验证码发送结果
 */
public class DynCodeResult implements Serializable {
    public String version = "";
    public String checkValue = "";
    public String merchantId = "";
    public String orderId = "";
    public String flowId = "";
    public String sendStatus = "";
    public String token = "";
    public String memo = "";
    public String code = "";
    public String message = "";
}
