/*
 * Names a group of RoomItem entries; the list is null until assigned.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemGroup implements Serializable{
	
	public String name;
	public ArrayList<RoomItem> items;
}
