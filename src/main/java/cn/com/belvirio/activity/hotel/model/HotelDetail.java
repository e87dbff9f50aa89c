/*
 * Holds one hotel stay's ids, name, room type and check-in and check-out values as strings,
 * readable through the public fields or through the matching getters and setters.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

public class HotelDetail implements Serializable
{
	/**
	 * Each field starts as an empty string, so getters return "" rather than null until a setter
	 * runs.
	 */
	public String hotelId = "";
	public String cityId = "";
	public String hotelName = "";
	public String roomType = "";
	public String checkIn = "";
	public String checkOut = "";
	
	public HotelDetail()
	{
	}
	
	public String getHotelId()
	{
		return hotelId;
	}
	public void setHotelId(String hotelId)
	{
		this.hotelId = hotelId;
	}
	public String getCityId()
	{
		return cityId;
	}
	public void setCityId(String cityId)
	{
		this.cityId = cityId;
	}
	public String getHotelName()
	{
		return hotelName;
	}
	public void setHotelName(String hotelName)
	{
		this.hotelName = hotelName;
	}
	public String getRoomType()
	{
		return roomType;
	}
	public void setRoomType(String roomType)
	{
		this.roomType = roomType;
	}
	/**
	 * Dates are kept as plain strings, and no format is checked.
	 */
	public String getCheckIn()
	{
		return checkIn;
	}
	public void setCheckIn(String checkIn)
	{
		this.checkIn = checkIn;
	}
	public String getCheckOut()
	{
		return checkOut;
	}
	public void setCheckOut(String checkOut)
	{
		this.checkOut = checkOut;
	}

}
