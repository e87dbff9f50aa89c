/*
 * Pairs a key string with a value string, both given to the constructor.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

public class KeyValue implements Serializable
{
	public String key;	
	public String value;
	public KeyValue(String key, String value){
		this.key = key;
		this.value = value;
	}
}
