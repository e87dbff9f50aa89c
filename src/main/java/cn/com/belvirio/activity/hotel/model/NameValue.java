/*
 * Pairs a name with a value; both fields stay null until assigned.
 */
package cn.com.belvirio.activity.hotel.model;

public class NameValue {

	 public String name;
	 public String value;
}
