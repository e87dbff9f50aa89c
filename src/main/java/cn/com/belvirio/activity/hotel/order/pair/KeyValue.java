/*
 * Serializable key and value string pair whose value starts as an empty string, and whose equals
 * compares both fields and returns false for null.
 */
package cn.com.belvirio.activity.hotel.order.pair;

import java.io.Serializable;

/**
 * 酒店订单的辅助类
 * 
 */
public class KeyValue implements Serializable {
	public KeyValue() {
	}

	public String key;
	public String value = "";

	public KeyValue(String key, String value) {
		this.key = key;
		this.value = value;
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
			return key.equals(((KeyValue) o).key) && value.equals(((KeyValue) o).value);
		}
	}

}
