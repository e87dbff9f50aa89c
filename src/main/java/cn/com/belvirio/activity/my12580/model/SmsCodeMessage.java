/*
 * Serializable SMS send result whose messageForCode turns an error code into a Chinese
 * description.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

/**
 * 短信信息
 */
public class SmsCodeMessage implements Serializable {
    /** 返回码 */
    public String code = "";
    /** 返回名称 */
    public String name = "";
    /** 返回信息摘要 */
    public String memo = "";
    /** 短信状态 */
    public String status = "";
    /** 短信发送状态标志 1:成功 0：失败 */
    public String flag = "";
    /** 备注 */
    public String remark = "";

    /**
     * 根据错误代码获取错误描述
     */
    public String messageForCode(String code) {
        // Looks up the argument, not the code field. A null or unlisted code falls to the else
        // branch and, like 2007, yields 短信发送失败. Each comparison calls equals on the literal, so a
        // null argument does not throw.
        String ms = "";
        if ("1001".equals(code)) {
            ms = "程序异常";
        } else if ("1002".equals(code)) {
            ms = "url验证失败，签名不匹配";
        } else if ("1003".equals(code)) {
            ms = "url参数不正确，请求参书缺失";
        } else if ("2006".equals(code)) {
            ms = "达到短信单日发送量上限";
        } else if ("2007".equals(code)) {
            ms = "短信发送失败";
        } else {
            ms = "短信发送失败";
        }

        return ms;
    }
}
