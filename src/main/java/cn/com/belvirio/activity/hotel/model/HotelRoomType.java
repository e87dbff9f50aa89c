package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One rate plan of a hotel's room type (hotelRoomType[].roomType[]).
 */
public class HotelRoomType implements Serializable {
	public String roomTypeId = "";
	public String roomChnName = "";
	public String ratePlanId = "";
	public String ratePlanName = "";
	public String hotelId = "";
	public String sHotelId = "";
	public String payType = "";
	public String memberPrice = "";
	public String marketPrice = "";
	public String vipPrice = "";
	public String vipBrandPrice = "";
	public String roomAvgReturnPrice = "";
	public String rebateAvgReturnPrice = "";
	public String roomEveryDayPrice = "";
	public String roomEveryDayProtocolPrice = "";
	public String roomEveryDayReturnPrice = "";
	public String returnNum = "";
	public String roomCount = "";
	public String roomTypeRoomCount = "";
	public String isRoomCount = "";
	public String conditionRoomAmount = "";
	public String roomState = "";
	public String isFul = "";
	public String roomArea = "";
	public String roomFloor = "";
	public String bed = "";
	public String breakfast = "";
	public String broadband = "";
	public String broadbandNote = "";
	public String networkType = "";
	public String exBedEnable = "";
	public String exBedPrice = "";
	public String picPath = "";
	public String roomMark = "";
	public String roomTypelv = "";
	public String rpNote = "";
	public String rulemes = "";
	public String week = "";
	public String startTime = "";
	public String endTime = "";
	public String orderMinDays = "";
	public String orderMaxDays = "";
	public String orderMinTime = "";
	public String orderMaxTime = "";
	public String orderTimeType = "";
	public String stayInMinDays = "";
	public String stayInMaxDays = "";
	public String isAssure = "";
	public String isAllDayAssure = "";
	public String isPhoneAssure = "";
	public String assureSetting = "";
	public String cancelDate = "";
	public String cancelHours = "";
	public String cancelTime = "";
	public String chargeType = "";
	public String policyId = "";
	public CardInfo ratePromotion;
	public String servicePriceRate = "";
	public String acType = "";
	public String acName = "";
	public String acDes = "";
	public String acStartTime = "";
	public String acEndTime = "";
	public String acFlag = "";
	public String acMemberFlag = "";
	public ArrayList<Campaign> campaigns;
	public ArrayList<SixFieldBean> increments;
}
