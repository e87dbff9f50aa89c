/*
 * Groups one hotel's room types under its hotel and city ids; the ids and the list all start
 * empty, and toString prints each NewRoomType.
 */
package cn.com.belvirio.activity.hotel.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 每个酒店的所有房型
 */
public class NewHotelRoomType {

	public String hotelId= "";
	public String cityId = "";
	public List<NewRoomType> newRoomTypes = new ArrayList<NewRoomType>();
	@Override
	public String toString() {
		return "NewHotelRoomType [hotelId=" + hotelId + ", cityId=" + cityId + ", newRoomTypes=" + newRoomTypes + "]";
	}
	
}
