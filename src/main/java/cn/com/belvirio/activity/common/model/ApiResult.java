package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

/**
 * 接口通用结果: the code and message of a reply, with the one value it carries.
 */
public class ApiResult implements Serializable {
	public String code;
	public String message;
	/** 返回的数据, e.g. the server time or the bound hotel's code */
	public String data;
	/** 附加数据, e.g. the bound hotel's brand name */
	public String extra;
	public String detail;
	public String status;
	public boolean success;
	/** FALSE when the server refused access; null when it didn't say */
	public Boolean authorized;
	/** "1" when the request timed out */
	public String errorCode;
}
