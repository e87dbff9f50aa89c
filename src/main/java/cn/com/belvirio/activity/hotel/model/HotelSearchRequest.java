/*
 * Mirrors the full set of search parameters as empty-default Strings: channels, type and pay type,
 * map type and area, review flags, stay dates, city, paging, business circle, zone, coordinates,
 * hotel keys and names, star, price, style, other items, hotel id, order type and hour room.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * The full set of hotel search conditions of /api/hotel/search (HotelApi.searchHotels).
 */
public class HotelSearchRequest implements Serializable {
	public String channelPrimary = "";
	public String channelSecond = "";
	public String type = "";
	public String payType = "";
	public String mapType = "";
	public String mapArea = "";
	public String isShowHotelComment = "";
	public String isShowDaoDaoReview = "";
	public String innerDate = "";
	public String leaveDate = "";
	public String cityName = "";
	public String cityChnName = "";
	public String page = "";
	public String pageSize = "";
	public String business = "";
	public String zone = "";
	public String xcoord = "";
	public String ycoord = "";
	public String hotelKey = "";
	public String groupId = "";
	public String hotelNames = "";
	public String starLv = "";
	public String priceScope = "";
	public String hotelStyle = "";
	public String hotelOther = "";
	public String hotelId = "";
	public String orderType = "";
	public String hourRoom = "";
}
