/*
 * Holds a named, coded group of HotelInfo entries with a selection flag that starts false; the
 * list starts null.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("serial")
public class ResultList implements Serializable{
	
	public String name="";
	public String code="";
	public String description="";
	public ArrayList<HotelInfo> list;
	public boolean selected = false;
	
}
