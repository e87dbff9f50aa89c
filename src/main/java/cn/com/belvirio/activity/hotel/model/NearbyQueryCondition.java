/*
 * Collects the conditions of a hotel search around a point as Strings, with paging defaulting to
 * page 1 of size 10. The only constructor takes seventeen values. hotelNames, sortType, queryFlag,
 * queryType, hourRoom, featureCode, brandText and checkInText are not among them and stay empty
 * until set directly.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * The conditions of a hotel search around a point (sent to /api/hotel/search or /api/hotel/queryHourRoom).
 */
public class NearbyQueryCondition implements Serializable {
	public String pageIndex = "1";
	public String pageSize = "10";
	public String longitude = "";
	public String latitude = "";
	public String cityId = "";
	public String cityName = "";
	/** Radius of the search around the point, in kilometres. */
	public String regionCode = "";
	public String checkInDate = "";
	public String checkOutDate = "";
	public String priceRange = "";
	public String starCodes = "";
	public String brandCode = "";
	public String business = "";
	public String styleCode = "";
	public String themeCode = "";
	public String keyword = "";
	public String zone = "";
	public String hotelNames = "";
	public String sortType = "";
	public String queryFlag = "";
	public String queryType = "";
	public String hourRoom = "";
	public String featureCode = "";
	public String brandText = "";
	public String checkInText = "";

	/**
	 * There is no no-arg constructor, so every instance starts from these seventeen arguments;
	 * passing null for pageIndex or pageSize replaces the "1" and "10" defaults with null.
	 */
	public NearbyQueryCondition(String pageIndex, String pageSize, String longitude, String latitude, String cityId,
			String cityName, String regionCode, String checkInDate, String checkOutDate, String priceRange,
			String starCodes, String brandCode, String business, String styleCode, String themeCode, String keyword,
			String zone) {
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.longitude = longitude;
		this.latitude = latitude;
		this.cityId = cityId;
		this.cityName = cityName;
		this.regionCode = regionCode;
		this.checkInDate = checkInDate;
		this.checkOutDate = checkOutDate;
		this.priceRange = priceRange;
		this.starCodes = starCodes;
		this.brandCode = brandCode;
		this.business = business;
		this.styleCode = styleCode;
		this.themeCode = themeCode;
		this.keyword = keyword;
		this.zone = zone;
	}
}
