/*
 * Serializable pair of a name string and a value string; equals compares both fields with
 * String.equals and returns false for a null argument.
 */
package cn.com.belvirio.activity.hotel.order.pair;

import java.io.Serializable;

/**
 * 酒店订单的辅助类
 * 
 */
public class NamedValue implements Serializable {
	public NamedValue(String name, String value) {
		super();
		this.name = name;
		this.value = value;
	}

	public String name;
	public String value;

	public NamedValue() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		} else {
			return name.equals(((NamedValue) o).name) && value.equals(((NamedValue) o).value);
		}
	}

}
