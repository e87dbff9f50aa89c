/*
 * Serializable wrapper for a hotel card query response: a result code and message plus the card
 * list, which starts as an empty ArrayList rather than null.
 */
package cn.com.belvirio.activity.my12580.cardbag.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelCardResult implements Serializable {
	/** 查询结果 00:成功，其他：失败 '12':接口异常 '60':请先绑定手机号 '61':异常信息 */
	public String resultCode = "";
	/** 返回的消息 */
	public String resultMsg = "";
	/** 酒店会员卡列表 未绑定在后面 */
	public List<HotelCard> hotelCards = new ArrayList<HotelCard>();

	@Override
	public String toString() {
		// The list prints through ArrayList.toString, which calls HotelCard.toString for each
		// element.
		return "HotelCardResult [resultCode=" + resultCode + ", resultMsg="
				+ resultMsg + ", hotelCards=" + hotelCards + "]";
	}
}
