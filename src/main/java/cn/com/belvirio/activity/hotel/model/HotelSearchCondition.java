/*
 * Collects the conditions of a city hotel search as Strings, with paging starting at page 1 of
 * size 10, plus two int modes. The longer constructor fills the shared fields through the shorter
 * one, then adds name, phone, code, price and star bounds and imageMode.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

/**
 * The conditions of a hotel search by city (sent to /api/hotel/search) and the hotel picked from it.
 */
public class HotelSearchCondition implements Serializable {
	/**
	 * With the no-arg constructor, paging is page "1" with size "10", kept as text.
	 */
	public String pageIndex = "1";
	public String pageSize = "10";
	public String cityId = "";
	public String cityName = "";
	/** Business circle code and name. */
	public String business = "";
	public String businessName = "";
	public String hotelName = "";
	public String phone = "";
	public String hotelCode = "";
	public String checkInDate = "";
	public String checkOutDate = "";
	public String minPrice = "";
	public String maxPrice = "";
	public String minStar = "";
	public String maxStar = "";
	public String priceRange = "";
	public String starCodes = "";
	public String styleCode = "";
	public String themeCode = "";
	public String brandCode = "";
	public String keyword = "";
	public String sortType = "";
	public String address = "";
	public String remark = "";
	public String zone = "";
	public String latitude = "";
	public String longitude = "";
	public String hotelId = "";
	public String hourRoom = "";
	public String featureCode = "";
	public String hotelType = "";
	public String checkInText = "";
	public String location = "";
	public String region = "";
	/**
	 * imageMode and searchType are 0 unless set; no constructor here sets searchType.
	 */
	public int imageMode;
	public int searchType;

	public HotelSearchCondition() {
	}

	/**
	 * Sets seventeen fields and leaves the rest at their defaults; a null argument replaces its
	 * field's default with null.
	 */
	public HotelSearchCondition(String pageIndex, String pageSize, String cityId, String cityName, String business,
			String businessName, String checkInDate, String checkOutDate, String sortType, String priceRange,
			String starCodes, String styleCode, String themeCode, String brandCode, String keyword, String address,
			String remark) {
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.cityId = cityId;
		this.cityName = cityName;
		this.business = business;
		this.businessName = businessName;
		this.checkInDate = checkInDate;
		this.checkOutDate = checkOutDate;
		this.sortType = sortType;
		this.priceRange = priceRange;
		this.starCodes = starCodes;
		this.styleCode = styleCode;
		this.themeCode = themeCode;
		this.brandCode = brandCode;
		this.keyword = keyword;
		this.address = address;
		this.remark = remark;
	}

	public HotelSearchCondition(String pageIndex, String pageSize, String cityId, String cityName, String business,
			String businessName, String hotelName, String phone, String hotelCode, String checkInDate,
			String checkOutDate, String minPrice, String maxPrice, String minStar, String maxStar, String priceRange,
			String starCodes, String styleCode, String brandCode, String keyword, int imageMode) {
		// Passes "" for sortType, themeCode, address and remark, so this path always leaves those
		// four fields empty whatever they held before.
		this(pageIndex, pageSize, cityId, cityName, business, businessName, checkInDate, checkOutDate, "", priceRange,
				starCodes, styleCode, "", brandCode, keyword, "", "");
		// Then sets the eight fields that the shorter constructor has no parameter for.
		this.hotelName = hotelName;
		this.phone = phone;
		this.hotelCode = hotelCode;
		this.minPrice = minPrice;
		this.maxPrice = maxPrice;
		this.minStar = minStar;
		this.maxStar = maxStar;
		this.imageMode = imageMode;
	}
}
