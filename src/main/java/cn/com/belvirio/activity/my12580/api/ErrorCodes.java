/*
 * Translates numeric server error codes into user-facing Chinese messages through one switch: 1xxx
 * codes cover request and signature problems, 2xxx member lookup and registration, and 3xxx points
 * operations.
 */
package cn.com.belvirio.activity.my12580.api;

/**
 * 错误码定义
 */
public class ErrorCodes {

	public static String getErrorMessage(int code){
		String errmsg="";
		switch (code) {
		case 1001:
			errmsg = "程序异常，errmsg为异常的描述";
			break;
		case 1002:
			errmsg = "url验证失败，签名不匹配";
			break;
		case 1003:
			errmsg = "url参数不正确，请求参书缺失";
			break;
		case 2001:
			errmsg = "查询不到会员信息，该会员不存在 ";
			break;
		case 2002:
			errmsg = "注册的某些关键字段已被占用 ";
			break;
		case 2003:
			errmsg = "无可分配会员号或关键字段缺失";
			break;
		case 2004:
			errmsg = "会员已存在，请勿重复注册";
			break;
		case 2005:
			errmsg = "该绑定手机已经存在";
			break;
		case 3001:
			errmsg = "当前会员无积分记录不能消费积分";
			break;
		case 3002:
			errmsg = "可用积分不够消费";
			break;
		case 3003:
			errmsg = "数据异常，试图确认时找不到会员的积分总分 ";
			break;
		case 3004:
			errmsg = "无本条积分明细";
			break;
		case 3005:
			errmsg = "会员级别或请求来源不正确";
			break;
		case 3006:
			errmsg = "积分请求重复";
			break;
		// Any code not listed, including zero or negative values, gets this generic fallback
		// message rather than an empty string.
		default:
			errmsg = "服务器又偷懒了，努力解决中";
			break;
		}
		return errmsg;
	}
}
