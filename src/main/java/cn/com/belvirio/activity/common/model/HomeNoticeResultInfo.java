/*
 * Serializable home-page notice response holding status strings, a notice wrapper and an activity
 * list wrapper; toString prints all five fields under its own labels.
 */
package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

public class HomeNoticeResultInfo  implements Serializable{
	public String result;
	public String totalCount;
	public String code;
	public NoticeResultInfo  noticesInfo;
	public ActiveListInfo activesInfo;

	@Override
	public String toString() {
		return "HomeNotecesRusultInfo [result=" + result + ", totalCount="
				+ totalCount + ", notecesRusultInfo=" + noticesInfo + ", activesInfo=" + activesInfo
				+ ", code=" + code + "]";
	}
}
