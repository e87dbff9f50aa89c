/*
 * Serializable string key and value pair, set through its only constructor.
 */
package cn.com.belvirio.activity.common.model;

import java.io.Serializable;

public class KeyValuePair implements Serializable{
	
	public KeyValuePair(String key, String value){
		this.key = key;
		this.value = value;
	}

	public String key;
	public String value;
	
}
