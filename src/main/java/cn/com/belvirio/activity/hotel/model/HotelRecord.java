/*
 * Holds a hotel entry with city, address, star and a list position; two records count as equal
 * when their hotel names match.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class HotelRecord implements Serializable {
	
	public  String hotelId = "";
	public  String hotelName = "";
	public  String cityId = "";
	public  String cityName = "";
	public  String address = "";
	public  String starName = "";
	public  String areaId = "";
	public  int position;

	
	public HotelRecord(){}
	public HotelRecord(String hotelName,String cityId,String cityName)
	{
		this.cityName = cityName;
		this.cityId = cityId;
		this.hotelName = hotelName;
	}
	/**
	 * Only this constructor sets position; the others leave it at 0.
	 */
	public HotelRecord(String hotelId,String hotelName,String starName,int position)
	{
		this.hotelId = hotelId;
		this.hotelName = hotelName;
		this.starName = starName;
		this.position = position;
	}
	
	@Override
	public int hashCode() {
		// Agrees with equals, which compares hotelName alone, so records with different ids but
		// the same name collapse to one in a HashSet.
		return hotelName == null ? 0 : hotelName.hashCode();
	}
	
	@Override
	public boolean equals(Object o) {
		if (o== null)
			return false;
		
		if (hotelName.equals(((HotelRecord)o).hotelName))
			return true;
		
		return false;
	}
	
}
