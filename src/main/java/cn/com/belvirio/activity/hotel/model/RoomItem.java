/*
 * Holds one room choice, and equals compares its id alone.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class RoomItem implements Serializable{
	public  String roomTypeId = ""; //  类型：String 房型Code
	public  String ratePlanId = "";
	public  String id = "";
	public  String name = "";
	public  String value = "";
	
	public RoomItem(){}
	
	public RoomItem(String id){
		this.id = id;
	}
	
	/**
	 * Stores planId as id and roomId as roomTypeId, so ratePlanId stays empty.
	 */
	public RoomItem(String roomId,String planId){
		this.id = planId;
		this.roomTypeId = roomId;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o== null)
			return false;
		 // Two items with the same id but different roomTypeId values are equal.
		 if ( id.equals( ((RoomItem)o).id ))
			return true;
		return false ;
	}
}
