/*
 * Serializable result description whose code, message and detail start empty, with a default retry
 * message.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

public class ResultInfo implements Serializable {
    public String code = ""; // 错误码
    public String message = "";// 消息
    public String detail = "";// 明细
    public String systemErrorMessage = "系统异常，请稍后重试！";
}
