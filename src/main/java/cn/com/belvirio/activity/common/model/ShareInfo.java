package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

/**
 * 分享信息 the server gives for one kind of share.
 */
public class ShareInfo implements Serializable {
	public String title;
	public String content;
	/** 完整的图片地址 */
	public String imageUrl;
	/** 图片路径, relative to the image host */
	public String imagePath;
	/** 分享链接 */
	public String url;
}
