/*
 * Holds the detail of one hotel as empty-default Strings covering text, image, comments, stars,
 * position, area, business circle, card and opening data, plus a list of extra items.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A hotel's detail (search type 2, hotelbases[0]).
 */
public class HotelDetail2 implements Serializable {
	public String hotelId = "";
	public String hotelName = "";
	public String address = "";
	public String briefIntroduction = "";
	public String facilities = "";
	public String imageUrl = "";
	public String commentScore = "";
	public String commentCount = "";
	public String positives = "";
	public String starLevel = "";
	public String starLvId = "";
	public String latitude = "";
	public String longitude = "";
	public String areaId = "";
	public String business = "";
	public String businessCircleName = "";
	public String creditcard = "";
	public String creditcardName = "";
	public String debutDate = "";
	public String distance = "";
	public String hotelLowPrice = "";
	public String isFormal = "";
	public String lastFitment = "";
	public String signBuilding = "";
	/**
	 * Starts as null rather than empty, so readers must check it before iterating; each entry is a
	 * ThreeStringBean.
	 */
	public ArrayList<ThreeStringBean> otherItems;
}
