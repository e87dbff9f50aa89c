/*
 * Serializable error description with code, message and detail, plus a default generic retry
 * message.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

public class ErrorInfo implements Serializable {
    public String code;// 错误码
    public String message;// 消息
    public String detail;// 明细
    public String systemErrorMessage = "系统异常，请稍后重试！";
}
