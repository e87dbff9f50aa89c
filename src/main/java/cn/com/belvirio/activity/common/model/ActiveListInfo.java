/*
 * Serializable holder for an activity-list response: interface name, result and code flags, error
 * text, a total count kept as a string and the list of ActiveItem entries; toString prints all six
 * fields.
 */
package cn.com.belvirio.activity.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public  class ActiveListInfo implements Serializable {

	public String method;// 接口名称
	public String result;// 成功/失败
	public String code;// 成功/失败标志
	public String errMsg;// 具体失败原因
	public String totalCount;// 活动的总数

	// 返回对象列表
	public ArrayList<ActiveItem> activeInfoList;

	@Override
	public String toString() {
		return "ActivesInfo [result=" + result + ", totalCount=" + totalCount
				+ ", errMsg=" + errMsg + ", method=" + method + ", code="
				+ code + ", activeInfoList=" + activeInfoList + "]";
	}

}
