/*
 * Pairs a key string with a value string, both set by the constructor.
 */
package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

public class Pair implements Serializable{
	public String key;	
	public String value;
	public Pair(String key, String value){
		this.key = key;
		this.value = value;
	}
}
