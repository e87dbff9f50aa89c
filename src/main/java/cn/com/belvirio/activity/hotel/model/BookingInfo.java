/*
 * Holds a booking's member, payment info, price and chosen plan items, and turns them into a
 * BookingRequest.
 */
package cn.com.belvirio.activity.hotel.model;

import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.my12580.model.MemberPayInfo;

import cn.com.belvirio.activity.hotel.model.NewRoomType.PriceComparator;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 生成订单的相关信息
 */
public class BookingInfo implements Serializable {
	public String memberNo;
	public MemberPayInfo passengerCount;
	public PriceItem price;
	public ArrayList<Passenger> items;
	public PriceComparator comparator;
	
	public BookingRequest toBookingRequest(){
		BookingRequest request = new BookingRequest();
		request.memberNo = memberNo;
		String rppids = "";
		// Joins each item's sequence with commas and no trailing comma: sequences 3 and 7 give
		// "3,7", and an empty list gives an empty string.
		for(int i=0;i<items.size();i++){
			rppids+=items.get(i).sequence;
			if(i!=items.size()-1)
			{
				rppids+=",";
			}
		}
		request.ratePlanIds = rppids;
		request.amount = price.count;
		request.point = passengerCount.paymentType;
		return request;
	}
}
