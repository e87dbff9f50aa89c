/*
 * Serializable pair of two strings, first and second; equals compares both fields with
 * String.equals and returns false for a null argument.
 */
package cn.com.belvirio.activity.hotel.order.pair;

import java.io.Serializable;

/**
 * 酒店订单的辅助类
 * 
 */
public class TextPair implements Serializable {
	public TextPair(String first, String second) {
		super();
		this.first = first;
		this.second = second;
	}

	public String first;
	public String second;

	public TextPair() {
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
			return first.equals(((TextPair) o).first) && second.equals(((TextPair) o).second);
		}
	}

}
