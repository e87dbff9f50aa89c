package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

/**
 * 活动: one activity of the home page's banner or marketing positions.
 */
public class ActiveItem implements Serializable {
	/** 活动序号 */
	public String actId = "";
	/** 图片地址 */
	public String picUrl = "";
	/** 活动链接 */
	public String url = "";
	public String heading = "";
	public String subhead = "";
	public String content = "";
	public String beginDate = "";
	public String endDate = "";
	public String lastModifyTime = "";
}
