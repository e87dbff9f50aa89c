/*
 * Holds the data of one hotel room booking and turns it into the request bodies used to submit the
 * order. One of three constructors fills the booking fields, optionally with guarantee card data
 * (cardInfo) or invoice data (invoiceInfo). Fields the constructors leave out, such as cityId,
 * assureMode and the cancel fields, keep their empty-string defaults unless assigned directly.
 * buildOrderParams returns a flat string map, while buildOrderJson and buildOrderJsonWithChannel
 * assemble a nested JSON string by hand. All three builders need hotelRoomInfo set, copy card data
 * the same way, and store the bank code they derive in the shared bankType field, which toString
 * also shows.
 */
package cn.com.belvirio.activity.hotel.model;

import cn.com.belvirio.activity.BaseActivity;
import cn.com.belvirio.activity.my12580.model.MemberPayInfo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 酒店预订提交订单Bean
 * 
 */
public class HotelOrderCondition implements Serializable {
	public static final String TAG = HotelOrderCondition.class.getSimpleName();
	/**
	 * Room details; all three builders read ids from it, and the map and JSON forms read further
	 * price or rule values from it, so it must be non-null before any builder runs.
	 */
	public HotelRoomType hotelRoomInfo; // 酒店房型信息
	public String innerDate = ""; //入住时间
	public String leaveDate = ""; //离店时间
	public String firstArrivalTime = "";  //最早到达时间
	public String lastArrivalTime = "";  //最晚到达时间
	public String hotelName = "";
	public String roomNum = "";  //房间数量
	public String customers = "";  //入住人
	public String contactName = "";  //联系人
	public String contactTel = "";  //联系人手机号
	public Integer custCount;  //入住人数
	public String totalPrice = ""; 		// 订单总额
	/**
	 * Guarantee card data; when it is null every card-related output key is sent as an empty
	 * string and bankType is left unchanged.
	 */
	public MemberPayInfo cardInfo;
	public String isAssure = "";  //是否担保预订
	public String assureMode = "";
	public String bank = ""; //银行
	public String assureAmount = ""; //担保总额
	public String cancelSetting = ""; //是否有取消规定
	public String cancelDate = ""; //取消时间
	public String cancelTime = ""; //截止时间
	public String cancelHour = ""; //担保后多少小时
	/**
	 * Default guarantee rule text; the map and both JSON builders send it as it stands, the JSON
	 * ones without passing it through escapeJson.
	 */
	public String rulemes = "预订时我们不会从您的信用卡收取款项，您的信用卡将只作为预订担保使用"; //担保规则说明
	public String cityId = "";//城市ID
	/**
	 * Package-private and rewritten by each builder call that has card data, so its value depends
	 * on the last such call.
	 */
	String bankType = "";
	/**
	 * Set only by the third constructor or by direct assignment; of the methods here only
	 * buildOrderParams reads it.
	 */
	public InvoiceInfo invoiceInfo;

	/**
	 * 带信用卡担保信息的构造方法
	 */
	public HotelOrderCondition(HotelRoomType hotelRoomInfo, String innerDate, String leaveDate,
							   String firstArrivalTime, String lastArrivalTime,
							   String hotelName, String roomNum, String customers,
							   String contactName, String contactTel, Integer custCount,
							   String totalPrice, MemberPayInfo cardInfo, String assureAmount, String isAssure) {
		super();
		// Of the three constructors only this one sets cardInfo and assureAmount; the other two
		// leave cardInfo null and assureAmount empty, so their orders carry empty card fields
		// unless those are assigned later.
		this.hotelRoomInfo = hotelRoomInfo;
		this.innerDate = innerDate;

		this.leaveDate = leaveDate;
		this.firstArrivalTime = firstArrivalTime;
		this.lastArrivalTime = lastArrivalTime;
		this.hotelName = hotelName;
		this.roomNum = roomNum;
		this.customers = customers;
		this.contactName = contactName;
		this.contactTel = contactTel;
		this.custCount = custCount;
		this.totalPrice = totalPrice;
		this.cardInfo = cardInfo;
		this.assureAmount = assureAmount;
		this.isAssure = isAssure;
	}



	/**
	 * 不带信用卡担保信息的构造方法
	 */
	public HotelOrderCondition(HotelRoomType hotelRoomInfo, String innerDate, String leaveDate,
							   String firstArrivalTime, String lastArrivalTime,
							   String hotelName, String roomNum, String customers,
							   String contactName, String contactTel, Integer custCount,
							   String totalPrice, String isAssure) {
		super();
		// Sets neither card nor invoice data, so buildOrderParams reports isInvoice "2" and empty
		// card keys for an object built this way.
		this.isAssure = isAssure;
		this.hotelRoomInfo = hotelRoomInfo;
		this.innerDate = innerDate;

		this.leaveDate = leaveDate;
		this.firstArrivalTime = firstArrivalTime;
		this.lastArrivalTime = lastArrivalTime;
		this.hotelName = hotelName;
		this.roomNum = roomNum;
		this.customers = customers;
		this.contactName = contactName;
		this.contactTel = contactTel;
		this.custCount = custCount;
		this.totalPrice = totalPrice;
	}

	/**
	 * 带发票信息的构造方法
	 */

	public HotelOrderCondition(HotelRoomType hotelRoomInfo, String innerDate, String leaveDate,
							   String firstArrivalTime, String lastArrivalTime,
							   String hotelName, String roomNum, String customers,
							   String contactName, String contactTel, Integer custCount,
							   String totalPrice, String isAssure, InvoiceInfo invoiceInfo) {
		super();
		this.isAssure = isAssure;
		this.hotelRoomInfo = hotelRoomInfo;
		this.innerDate = innerDate;

		this.leaveDate = leaveDate;
		this.firstArrivalTime = firstArrivalTime;
		this.lastArrivalTime = lastArrivalTime;
		this.hotelName = hotelName;
		this.roomNum = roomNum;
		this.customers = customers;
		this.contactName = contactName;
		this.contactTel = contactTel;
		this.custCount = custCount;
		this.totalPrice = totalPrice;
		// This assignment is what makes buildOrderParams add the invoice keys for objects built
		// through this constructor.
		this.invoiceInfo = invoiceInfo;
	}


	/**
	 * Maps a bank name, taken from the cardMonth field of MemberPayInfo, to a six-digit code by
	 * exact string match; any other text, or null, yields an empty string because calling equals
	 * on the literal never throws.
	 */
	private String toBankCode(String cardMonth) {
		String ccode = "";
		if ("招商银行".equals(cardMonth)) {
			ccode = "581011";
		} else if ("民生银行".equals(cardMonth)) {
			ccode = "581012";
		} else if ("中国银行".equals(cardMonth)) {
			ccode = "581013";
		} else if ("工商银行".equals(cardMonth)) {
			ccode = "581015";
		} else if ("交通银行".equals(cardMonth)) {
			ccode = "581016";
		} else if ("建设银行".equals(cardMonth)) {
			ccode = "581017";
		}
		return ccode;
	}

	// 转义JSON字符串值中的反斜杠和引号
	private static String escapeJson(String value) {
		// Null passes straight through, and StringBuilder.append then writes it as the text null
		// inside the quotes.
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes are escaped so the backslash added for a quote is
		// not doubled again: a"b\c becomes a\"b\\c.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * 根据完整的入住人信息构造用于提交订单的参数
	 */

	public HashMap<String, String> buildOrderParams() {
		// Card values go into locals that start as empty strings, so a missing cardInfo yields
		// empty card keys rather than null values.
		MemberPayInfo payInfo = cardInfo;
		String cardHolder = "";
		String cardEndDate = "";
		String cardNo = "";
		String safetyCode = "";
		String cardValidTime = "";
		if (payInfo != null) {
			// Side effect: the derived code is stored in the field bankType, which the bank key
			// below and toString read; with no card the field keeps what an earlier call left,
			// initially empty.
			bankType = toBankCode(payInfo.cardMonth);
			String date = "";
			// effectCardTime must be non-null whenever cardInfo is set, since contains is called
			// on it.
			if (payInfo.effectCardTime.contains("/")) {
				String str[] = payInfo.effectCardTime.split("/");
				date = str[1] + "-" + str[0];
			} else {
				date = payInfo.effectCardTime;
			}
			// The locals follow the output keys, not the MemberPayInfo names: chargeCard goes out
			// as creditCardNo, chargeValidateNo as validateNo, effectCardTime unchanged as
			// creditCardValidity, cardHolder as creditCardOwner and paperId as cardNo.
			cardEndDate = payInfo.chargeCard;
			safetyCode = payInfo.chargeValidateNo;
			cardValidTime = payInfo.effectCardTime;
			cardHolder = payInfo.cardHolder;
			cardNo = payInfo.paperId;
		}
		// Each put sets one request parameter; a null source field is stored as a null value,
		// which HashMap allows.
		HashMap<String, String> formData = new HashMap<String, String>();
		formData.put("hotelId", hotelRoomInfo.hotelId); // 酒店ID号
		formData.put("hotelCustomers", customers); // 入住人
		formData.put("innerDate", innerDate); // 入住日期
		formData.put("leaveDate", leaveDate); // 离店日期
		formData.put("firstArrivalTime", firstArrivalTime); // 最早到达时间
		formData.put("lastArrivalTime", lastArrivalTime); // 最晚到达时间
		formData.put("roomTypeId", hotelRoomInfo.roomTypeId); // 房型id
		formData.put("ratePlanId", hotelRoomInfo.ratePlanId); // 价格计划id
		formData.put("ratePromotionId", ""); // 促销政策id
		formData.put("roomCount", roomNum); // 房间数
		// custCount must be non-null here because toString is called on it.
		formData.put("custCount", custCount.toString()); // 入住人数
		formData.put("totalAmount", totalPrice); // 总价格
		formData.put("orderRemark", "");
		formData.put("msgforHotel", "");
		formData.put("exbedCount", ""); // 额外床位数量
		formData.put("contactMobile", contactTel); // 联系人手机号
		formData.put("contactName", contactName); // 联系人姓名
		// affirmType, cardType and orderChannel are fixed codes that appear with the same values
		// in the map and in both JSON forms.
		formData.put("affirmType", "262000");
		// Unlike the JSON builders, the map takes isAssure, assureMode and the four cancel values
		// from this object's own fields, not from hotelRoomInfo.
		formData.put("isAssure", isAssure);  //是否担保预订
		formData.put("assureMode", assureMode);
		formData.put("bank", bankType);
		formData.put("creditCardNo", cardEndDate);
		formData.put("validateNo", safetyCode);
		formData.put("creditCardValidity", cardValidTime);
		formData.put("creditCardOwner", cardHolder);
		formData.put("cardType", "231000");
		formData.put("cardNo", cardNo);
		formData.put("assureAmount", assureAmount);
		formData.put("cancelSetting", cancelSetting);
		formData.put("cancelDate", cancelDate);
		formData.put("cancelHour", cancelHour);
		formData.put("cancelTime", cancelTime);
		formData.put("rulemes", rulemes);
		formData.put("orderChannel", "874020");     // 渠道号
		formData.put("channelPrimary", "");
		// policyId, the rebate and daily price keys and cityId appear only in this map, not in
		// either JSON string.
		formData.put("policyId", hotelRoomInfo.policyId); // 政策ID
		formData.put("avgReturnPrice", hotelRoomInfo.roomAvgReturnPrice); // 每日的平均返利
		formData.put("roomEveryDayReturnPrice", hotelRoomInfo.roomEveryDayReturnPrice); // 每日返利
		formData.put("roomEverydayPrice", hotelRoomInfo.roomEveryDayPrice); // 每日价格
		formData.put("roomEverydayProtocolPrice", hotelRoomInfo.roomEveryDayProtocolPrice); // 每日协议底价
		formData.put("returnNum", hotelRoomInfo.returnNum); // 返利库存
		formData.put("cityId", cityId); // 城市ID
		// A set invoiceInfo gives isInvoice "1" plus eight invoice keys copied field by field;
		// otherwise only isInvoice "2" is sent.
		if (invoiceInfo != null) {
			formData.put("isInvoice", "1");
			formData.put("title", invoiceInfo.title);             // 发票抬头
			formData.put("itemName", invoiceInfo.detail);          // 发票内容
			formData.put("procode", invoiceInfo.district);           // 行政代码
			formData.put("expressAddress", invoiceInfo.address);    // 详细地址
			formData.put("postalCode", invoiceInfo.postalCode);        // 邮政编码
			formData.put("recipient", invoiceInfo.receiverName);         // 收件人
			formData.put("phone", invoiceInfo.phone);             // 联系电话
			formData.put("shippingPrice", invoiceInfo.deliveryPrice);     // 快递费
		} else {
			formData.put("isInvoice", "2");
		}
		return formData;
	}



	/**
	 * 酒店在线预订提交
	 */
	public String buildOrderJson() {
		// Card values are copied exactly as in buildOrderParams; only contactName, customers,
		// cardHolder and contactTel go through escapeJson, and every other value is appended as it
		// stands.
		MemberPayInfo payInfo = cardInfo;
		String cardEndDate = "";
		String cardNo = "";
		String safetyCode = "";
		String cardValidTime = "";
		String cardHolder = "";
		String memCard = "";
		// memCard comes from the shared session when one exists and otherwise stays empty.
		if (BaseActivity.session != null) {
			memCard = BaseActivity.session.memCard;
		}
		if (payInfo != null) {
			// Same side effect as in buildOrderParams: the derived bank code overwrites the
			// bankType field.
			bankType = toBankCode(payInfo.cardMonth);

			String date = "";
			if (payInfo.effectCardTime.contains("/")) {
				String str[] = payInfo.effectCardTime.split("/");
				date = str[1] + "-" + str[0];
			} else {
				date = payInfo.effectCardTime;
			}
			cardEndDate = payInfo.chargeCard;
			safetyCode = payInfo.chargeValidateNo;
			cardValidTime = payInfo.effectCardTime;
			cardHolder = payInfo.cardHolder;
			cardNo = payInfo.paperId;
		}
		StringBuilder orderJson = new StringBuilder();
		// Result shape is {"hotelNewOrder": {"orderInfo": {...}}, "@version": "V.01"}; this form
		// has no totalAmount key.
		orderJson.append("{\"hotelNewOrder\": {");
		orderJson.append("\"orderInfo\": {");
		orderJson.append("\"ratePlanId\": \"").append(hotelRoomInfo.ratePlanId).append("\",");
		orderJson.append("\"memCard\": \"").append(memCard).append("\",");
		orderJson.append("\"hotelId\": \"").append(hotelRoomInfo.hotelId).append("\",");
		orderJson.append("\"firstArrivalTime\": \"").append(firstArrivalTime).append("\",");
		orderJson.append("\"roomCount\": \"").append(roomNum).append("\",");
		orderJson.append("\"affirmType\": \"").append("262000").append("\", ");
		orderJson.append("\"innerDate\": \"").append(innerDate).append("\", ");
		// custCount is appended as an object, so unlike in buildOrderParams a null count does not
		// throw.
		orderJson.append("\"custCount\": \"").append(custCount).append("\",");
		orderJson.append("\"contactName\": \"").append(escapeJson(contactName)).append("\",");
		orderJson.append("\"orderChannel\": \"").append("874020").append("\",");
		orderJson.append("\"hotelCustomers\": \"").append(escapeJson(customers)).append("\",");  //入住人
		// isAssure, assureMode and the four cancel values are read from hotelRoomInfo here, not
		// from this object's fields with similar names.
		orderJson.append("\"isAssure\": \"").append(hotelRoomInfo.isAssure).append("\", ");  //是否担保预订
		orderJson.append("\"assureMode\": \"").append(hotelRoomInfo.assureSetting).append("\",");  //担保方式
		orderJson.append("\"bank\": \"").append(bankType).append("\",");  //银行
		orderJson.append("\"creditCardNo\": \"").append(cardEndDate).append("\",");  //信用卡号
		orderJson.append("\"validateNo\": \"").append(safetyCode).append("\",");  //安全码
		orderJson.append("\"creditCardValidity\": \"").append(cardValidTime).append("\", ");  //卡过期时间
		orderJson.append("\"creditCardOwner\": \"").append(escapeJson(cardHolder)).append("\",");  //担保持卡人
		orderJson.append("\"cardNo\": \"").append(cardNo).append("\",");  //证件号
		orderJson.append("\"cardType\": \"").append("231000").append("\",");  //证件类型
		orderJson.append("\"assureAmount\": \"").append(assureAmount).append("\",");  //担保金额

		orderJson.append("\"cancelSetting\": \"").append(hotelRoomInfo.cancelType).append("\",");  //取消规定
		orderJson.append("\"cancelDate\": \"").append(hotelRoomInfo.cancelDate).append("\",");  //取消日期
		orderJson.append("\"cancelTime\": \"").append(hotelRoomInfo.cancelTime).append("\",");  //取消时间
		orderJson.append("\"cancelHour\": \"").append(hotelRoomInfo.cancelHours).append("\",");  //取消小时数
		orderJson.append("\"rulemes\": \"").append(rulemes).append("\",");  //担保规则说明
		orderJson.append("\"lastArrivalTime\": \"").append(lastArrivalTime).append("\",");  //最晚到达时间
		orderJson.append("\"contactMobile\": \"").append(escapeJson(contactTel)).append("\",");  //手机号
		orderJson.append("\"roomTypeId\": \"").append(hotelRoomInfo.roomTypeId).append("\",");  //房型ID
		// The "}}," closes orderInfo and hotelNewOrder, leaving @version as a sibling at the top
		// level.
		orderJson.append("\"leaveDate\": \"").append(leaveDate).append("\"}},");  //离店日期
		orderJson.append("\"@version\": \"V.01\"}");
		return orderJson.toString();
	}




	/**
	 * 酒店在线预订提交(含渠道参数)
	 */
	public String buildOrderJsonWithChannel() {
		// Produces the same keys and values as buildOrderJson, with cardType placed later, plus
		// twelve extra keys whose values are always empty strings.
		MemberPayInfo payInfo = cardInfo;
		String cardEndDate = "";
		String cardNo = "";
		String safetyCode = "";
		String cardValidTime = "";
		String cardHolder = "";
		String memCard = "";
		if (BaseActivity.session != null) {
			memCard = BaseActivity.session.memCard;
		}
		if (payInfo != null) {
			bankType = toBankCode(payInfo.cardMonth);

			String date = "";
			if (payInfo.effectCardTime.contains("/")) {
				String str[] = payInfo.effectCardTime.split("/");
				date = str[1] + "-" + str[0];
			} else {
				date = payInfo.effectCardTime;
			}
			cardEndDate = payInfo.chargeCard;
			safetyCode = payInfo.chargeValidateNo;
			cardValidTime = payInfo.effectCardTime;
			cardHolder = payInfo.cardHolder;
			cardNo = payInfo.paperId;
		}
		StringBuilder orderJson = new StringBuilder();
		orderJson.append("{\"hotelNewOrder\": {");
		orderJson.append("\"orderInfo\": {");
		orderJson.append("\"ratePlanId\": \"").append(hotelRoomInfo.ratePlanId).append("\",");
		orderJson.append("\"memCard\": \"").append(memCard).append("\",");
		orderJson.append("\"hotelId\": \"").append(hotelRoomInfo.hotelId).append("\",");
		orderJson.append("\"firstArrivalTime\": \"").append(firstArrivalTime).append("\",");
		orderJson.append("\"roomCount\": \"").append(roomNum).append("\",");
		orderJson.append("\"affirmType\": \"").append("262000").append("\", ");
		orderJson.append("\"innerDate\": \"").append(innerDate).append("\", ");
		orderJson.append("\"custCount\": \"").append(custCount).append("\",");
		orderJson.append("\"contactName\": \"").append(escapeJson(contactName)).append("\",");
		orderJson.append("\"orderChannel\": \"").append("874020").append("\",");
		orderJson.append("\"hotelCustomers\": \"").append(escapeJson(customers)).append("\",");  //入住人
		orderJson.append("\"isAssure\": \"").append(hotelRoomInfo.isAssure).append("\", ");  //是否担保预订
		orderJson.append("\"assureMode\": \"").append(hotelRoomInfo.assureSetting).append("\",");  //担保方式
		orderJson.append("\"bank\": \"").append(bankType).append("\",");  //银行
		orderJson.append("\"creditCardNo\": \"").append(cardEndDate).append("\",");
		orderJson.append("\"validateNo\": \"").append(safetyCode).append("\",");
		orderJson.append("\"creditCardValidity\": \"").append(cardValidTime).append("\", ");
		orderJson.append("\"creditCardOwner\": \"").append(escapeJson(cardHolder)).append("\",");
		orderJson.append("\"cardNo\": \"").append(cardNo).append("\",");
		// 以下为渠道拓展参数
		orderJson.append("\"channelPrimary\": \"").append("").append("\",");
		orderJson.append("\"channelSecond\": \"").append("").append("\",");
		orderJson.append("\"cardType\": \"").append("231000").append("\",");  //证件类型
		orderJson.append("\"assureAmount\": \"").append(assureAmount).append("\",");  //担保金额
		orderJson.append("\"channelThird\": \"").append("").append("\",");
		orderJson.append("\"channelAd\": \"").append("").append("\",");
		orderJson.append("\"channelExt\": \"").append("").append("\",");
		orderJson.append("\"ratePromotionId\": \"").append("").append("\",");  // 促销政策id
		// totalAmount is sent empty here, and neither JSON form reads totalPrice.
		orderJson.append("\"totalAmount\": \"").append("").append("\",");  // 总价格
		orderJson.append("\"orderRemark\": \"").append("").append("\",");  // 订单备注
		orderJson.append("\"msgforHotel\": \"").append("").append("\",");  // 发送给酒店的信息
		orderJson.append("\"exbedCount\": \"").append("").append("\",");  // 额外床位数量
		orderJson.append("\"contactMail\": \"").append("").append("\",");  // 联系人邮箱
		orderJson.append("\"createUserId\": \"").append("").append("\",");  // 创建用户id
		orderJson.append("\"cancelSetting\": \"").append(hotelRoomInfo.cancelType).append("\",");  //取消规定
		orderJson.append("\"cancelDate\": \"").append(hotelRoomInfo.cancelDate).append("\",");  //取消日期
		orderJson.append("\"cancelTime\": \"").append(hotelRoomInfo.cancelTime).append("\",");  //取消时间
		orderJson.append("\"cancelHour\": \"").append(hotelRoomInfo.cancelHours).append("\",");  //取消小时数
		orderJson.append("\"rulemes\": \"").append(rulemes).append("\",");  //担保规则说明

		orderJson.append("\"lastArrivalTime\": \"").append(lastArrivalTime).append("\",");  //最晚到达时间
		orderJson.append("\"contactMobile\": \"").append(escapeJson(contactTel)).append("\",");  //手机号
		orderJson.append("\"roomTypeId\": \"").append(hotelRoomInfo.roomTypeId).append("\",");  //房型ID
		// As in buildOrderJson, this closes both inner objects before the top-level @version key.
		orderJson.append("\"leaveDate\": \"").append(leaveDate).append("\"}},");  //离店日期
		orderJson.append("\"@version\": \"V.01\"}");
		return orderJson.toString();
	}

	@Override
	public String toString() {
		// bankType shows a bank code only after a builder has run with card data, invoiceInfo is
		// not listed, and hotelRoomInfo and cardInfo print through their own toString.
		return "HotelOrderCondition [hotelRoomType=" + hotelRoomInfo + ", hotelInnerDate=" + innerDate
				+ ", hotelLeaveDate=" + leaveDate + ", firstArrivalTime=" + firstArrivalTime + ", lastArrivalTime="
				+ lastArrivalTime + ", hotelName=" + hotelName + ", roomNum=" + roomNum + ", customers="
				+ customers + ", contactName=" + contactName + ", contactTel=" + contactTel + ", custCount=" + custCount
				+ ", totalPrice=" + totalPrice + ", cardInfo=" + cardInfo + ", isAssure=" + isAssure + ", assureMode="
				+ assureMode + ", bank=" + bank + ", assureAmount=" + assureAmount + ", cancelSetting=" + cancelSetting
				+ ", cancelDate=" + cancelDate + ", cancelTime=" + cancelTime + ", cancelHour=" + cancelHour
				+ ", rulemes=" + rulemes + ", cityId=" + cityId + ", bankType=" + bankType + "]";
	}

}
