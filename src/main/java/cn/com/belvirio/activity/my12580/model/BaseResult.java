/*
 * Serializable generic response with several code and message fields; code and retCode start null,
 * and errorMessage holds generic retry text.
 */
package cn.com.belvirio.activity.my12580.model;

import java.io.Serializable;

public class BaseResult implements Serializable {
	public String code;
	public String msg = "";
    public String errorMessage = "系统异常，请稍后重试！";
    public String retCode;
    public String message = "";
    public String res = "";
    public String errCode = "";
}
