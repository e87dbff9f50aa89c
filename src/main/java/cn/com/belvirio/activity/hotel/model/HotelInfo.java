/*
 * Holds one hotel from a search result list as plain Strings that start empty: identity, price,
 * image, position, star, theme and style, facilities, area, contact, distance, comment figures,
 * and a group of ac-prefixed fields.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * One hotel of a search result (hotelList.hotelbases[]).
 */
public class HotelInfo implements Serializable {
	public String hotelId = "";
	public String hotelName = "";
	/** Lowest price (hotelLowPrice). */
	public String price = "";
	public String imageUrl = "";
	/** xcoord. */
	public String longitude = "";
	/** ycoord. */
	public String latitude = "";
	public String address = "";
	public String starName = "";
	/** starLvId. */
	public String starCode = "";
	public String hotelTheme = "";
	public String hotelStyle = "";
	/** Facility codes (hotelOtherItemInfo). */
	public String facilities = "";
	public String businessCircleName = "";
	public String tag = "";
	public String isFormal = "";
	public String business = "";
	public String areaId = "";
	public String areaName = "";
	public String phone = "";
	/**
	 * Kept apart from price; both are text, so comparing them needs parsing first.
	 */
	public String hotelLowProtocolPrice = "";
	public String hotelLv = "";
	public String distance = "";
	public String especiallyMark = "";
	public String cashBack = "";
	public String commentScore = "";
	public String commentCount = "";
	public String positives = "";
	public String acType = "";
	public String acName = "";
	public String acDes = "";
	public String acStartTime = "";
	/**
	 * acStartTime and acEndTime are kept as text, and no format is fixed here.
	 */
	public String acEndTime = "";
	public String acFlag = "";
	public String acMemberFlag = "";
}
