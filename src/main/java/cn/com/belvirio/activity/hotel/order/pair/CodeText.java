/*
 * Serializable pair of a code string and a text string whose equals compares both fields with
 * String.equals and returns false for a null argument.
 */
package cn.com.belvirio.activity.hotel.order.pair;

import java.io.Serializable;

/**
 * 酒店订单的辅助类
 * 
 */
public class CodeText implements Serializable {
	public String code;
	public String text;

	public CodeText(String code, String text) {
		super();
		this.code = code;
		this.text = text;
	}
	public CodeText() {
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
			return code.equals(((CodeText) o).code) && text.equals(((CodeText) o).text);
		}
	}
}
