/*
 * Serializable notice with title, content, and start and end times as plain strings.
 */
package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

public class NoticeItem  implements Serializable{

	public String title;
	public String content;
	public String startTime;
	public String endTime;
}
