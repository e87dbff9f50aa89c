/*
 * Serializable notice record used in two ways. As a paged message query, the four-argument
 * constructor sets pageSize, page, msgType and deviceId. As a parsed notice item, the empty
 * constructor leaves the fields to be filled later. Every value, including page numbers and read
 * flags, is a string.
 */
package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

/**
 * 详情
 * 
 * @category Notecesmation
 */

public class NoticeInfo implements Serializable {

	public String pageSize;// 每页大小
	public String page;// 当前页数
	public String msgType;// 消息类型
	/**
	 * The only field with a preset value; both constructors keep it.
	 */
	public String name = "002004";
	public String deviceId;

	public String result;
	public String title;
	public String msgId;// 活动id
	public String hasNewBoard;// 是否是公告
	public String hasNewAct;// 是否是活动
	public String actUrl;// 活动url
	public String seqId;
	public String isRead;
	public String beginTime;
	public String boardContent;

	public NoticeInfo(String pageSize, String page, String msgType,
			String deviceId) {
		this.pageSize = pageSize;
		this.page = page;
		this.msgType = msgType;
		this.deviceId = deviceId;

	}

	public NoticeInfo() {

	}

	@Override
	public String toString() {
		return "NotecesInfo [pageSize=" + pageSize + ", page=" + page
				+ ", msgType=" + msgType + ", name=" + name + ", deviceId="
				+ deviceId + ", result=" + result + ", title=" + title
				+ ", msgId=" + msgId + ", hasNewBoard=" + hasNewBoard
				+ ", hasNewAct=" + hasNewAct + ", actUrl=" + actUrl
				+ ", seqId=" + seqId + ", isRead=" + isRead + ", beginTime="
				+ beginTime + ", boardContent=" + boardContent + "]";
	}

}
