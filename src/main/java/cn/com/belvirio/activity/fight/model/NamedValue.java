/*
 * Serializable name and value pair kept in first and second; both default to empty strings, and
 * the two-argument constructor stores the name in first.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;

public class NamedValue implements Serializable {
	/**
	 * key-value对
	 */
	public String first = "";
	public String second = "";

	public NamedValue() {
	}

	public NamedValue(String name, String value) {
		this.first = name;
		this.second = value;
	}
}
