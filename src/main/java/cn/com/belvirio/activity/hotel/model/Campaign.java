/*
 * Holds one campaign entry with every field, dates and price included, kept as a String; toString
 * prints all eight fields.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Campaign  implements Serializable{
	/**
	 * In the sample below, campaignTypes is an object wrapping the other fields, while here it is
	 * a String beside them.
	 */
	public String campaignTypes;//    类型：String 活动类型（1-9）
	public String campaignType;//    类型：String 1-9
	public String startDate;//     startDate  类型：String 开始日期
	public String endDate;//    类型：String 结束日期
	public String campaignPromotionId; //  类型：String 活动类型
	public String campaignPromotionName; //  类型：String 活动名称
	public String content;
	public String campaignPrice; //    类型：String 折扣
	
	/*
		{
                        "campaignTypes": {
                            "campaignType": "4",
                            "startDate": "",
                            "endDate": "",
                            "campaignPromotionId": "4",
                            "campaignPromotionName": "自由行",
                            "content": "预约类型(1-9):4,短信预约:1/电话预约:2/邮箱预约:3/无需预约:4",
                            "campaignPrice": "0"
                        }
                    }
	 */

	@Override
	public String toString() {
		// Lists content right after startDate rather than in field order; unset fields print as
		// "null", since none has a default.
		return "Campaign [campaignTypes=" + campaignTypes + ", campaignType=" + campaignType + ", startDate="
				+ startDate + ", content=" + content + ", endDate=" + endDate + ", campaignPromotionId="
				+ campaignPromotionId + ", campaignPromotionName=" + campaignPromotionName + ", campaignPrice="
				+ campaignPrice + "]";
	}
	

	
}
