/*
 * Serializable notice-list response: method, result and code flags, error text, total count and
 * message type as strings, plus the NoticeInfo list, which toString prints through each entry's
 * own toString.
 */
package cn.com.belvirio.activity.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class NoticeResultInfo implements  Serializable {

	public String method;// 接口名称
	public String result;// 成功/失败
	public String code;// 成功/失败标志
	public String errMsg;// 具体失败原因
	public String totalCount;// 总数
	public String msgType;// 消息类型

	// 返回对象列表
	public ArrayList<NoticeInfo> msgInfoList;

	@Override
	public String toString() {
		return "NotecesRusultInfo [result=" + result + ", totalCount="
				+ totalCount + ", msgType=" + msgType + ", msgInfoList="
				+ msgInfoList + ", errMsg=" + errMsg + ", method=" + method
				+ ", code=" + code + "]";
	}

}
