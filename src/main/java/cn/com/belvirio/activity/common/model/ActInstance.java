/*
 * Serializable activity-instance record whose toXml returns the same fixed fragment on every call:
 * an ACTINSTANCE element wrapping an empty VOUCHERIDS element.
 */
package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

/**
 * 活动实例
 */

public  class ActInstance implements Serializable {
	public String code;
	public String title = "";
	public String remark = "";
	/** 报销凭证费用 and how many there are */
	public String fee;
	public String count;

	public String toXml() {
		StringBuilder builder = new StringBuilder();

		builder.append("<ACTINSTANCE>");
		builder.append("<VOUCHERIDS></VOUCHERIDS>");
		builder.append("</ACTINSTANCE>");

		return builder.toString();
	}

}
