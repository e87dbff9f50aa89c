/*
 * Holds hotel list search criteria as strings and turns some of them into a URL-encoded JSON
 * request body. The constructor sets every criterion; toEncodedJson then nests the chosen values
 * under hotelList and hotel-request, adds fixed payment, channel and type codes plus a version
 * tag, and form-encodes the whole text.
 */
package cn.com.belvirio.activity.common.model;

import java.io.Serializable;
import java.net.URLEncoder;

public class HotelListRequest implements Serializable {
	public String pageIndex = "";
	public String pageSize = "";
	public String orderType = "";
	public String cityName = "";
	public String district = "";
	public String business = "";
	public String brand = "";
	public String hotelId = "";
	public String keyword = "";
	public String innerDate = "";
	public String leaveDate = "";
	public String checkOutDate = "";
	public String roomType = "";

	public String priceScope = "";
	public String sortType = "";
	public String sortOrder = "";
	public String starLv = "";
	public String hotelStyle = "";
	/**
	 * groupId and hotelKey have no default, so unless set they are null and appear in the JSON as
	 * the text null.
	 */
	public String groupId;
	public String hotelKey;
	public int pageNumber = 1;
	public int total;

	public String extraParam = "";
	public String extraValue = "";


	/**
	 * Arguments are stored as given, so a null replaces the empty-string default and then shows up
	 * as null in the JSON.
	 */
	public HotelListRequest(String pageIndex, String pageSize, String cityName, String district,
			String business, String brand, String hotelId, String keyword, String orderType,
			String innerDate, String leaveDate, String checkOutDate, String roomType,
			String sortType, String sortOrder, String priceScope, String starLv,
			String hotelStyle, String groupId, String hotelKey, int pageNumber, int total)
	{
		super();
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.cityName = cityName;
		this.district = district;
		this.business = business;
		this.brand = brand;
		this.hotelId = hotelId;
		this.keyword = keyword;
		this.orderType = orderType;
		this.innerDate = innerDate;
		this.leaveDate = leaveDate;
		this.checkOutDate = checkOutDate;
		this.roomType = roomType;
		this.sortType = sortType;
		this.sortOrder = sortOrder;
		this.priceScope = priceScope;
		this.starLv = starLv;
		this.hotelStyle = hotelStyle;
		this.groupId = groupId;
		this.hotelKey = hotelKey;
		this.pageNumber = pageNumber;
		this.total = total;
	}

	public String toEncodedJson() {
		StringBuilder jsonBuilder = new StringBuilder();

		// pageIndex is written under the key page, giving text shaped like {"hotelList":
		// {"hotel-request":{"page": "1",...}},"@version": "V.01"}.
		String jsonOld = jsonBuilder.append("{\"hotelList\": {")
				.append("\"hotel-request\":{\"page\": \"" + pageIndex + "\",")
				.append("\"innerDate\": \"" + innerDate + "\",")
				.append("\"cityName\": \"" + cityName + "\",")
				.append("\"pageSize\": \"" + pageSize + "\",")
				.append("\"business\": \"" + business + "\",")
				.append("\"hotelStyle\": \"" + hotelStyle + "\",")
				.append("\"payType\": \"301000,302000\",")
				.append("\"hotelId\": \"" + hotelId + "\",")
				.append("\"priceScope\": \"" + priceScope + "\",")
				.append("\"starLv\": \"" + starLv + "\",")
				.append("\"groupId\": \"" + groupId + "\",")
				.append("\"hotelKey\": \"" + hotelKey + "\",")
				.append("\"orderChannel\": \"874020\",")
				.append("\"type\": \"1\",")
				.append("\"leaveDate\": \"" + leaveDate + "\",")
				.append("\"orderType\": \"" + orderType + "\"}},")
				.append("\"@version\": \"V.01\"}")
		.toString();

		// The one-argument URLEncoder.encode uses the platform default charset and form encoding:
		// spaces become +, and the opening {" becomes %7B%22.
		String encoded = URLEncoder.encode(jsonOld);

		return encoded;
	}
}
