/*
 * One string key mapped to an array of string values.
 */
package cn.com.belvirio.activity.common.model;

/**
 * 键值表
 * 
 */

public class KeyValues {

	public String key;

	public String[] values;

}
