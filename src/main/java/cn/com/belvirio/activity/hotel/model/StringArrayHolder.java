/*
 * Names an array of strings; both fields are null until assigned.
 */
package cn.com.belvirio.activity.hotel.model;

public class StringArrayHolder {
	
	public String name;
	public String [] values;
}
