/*
 * Serializable two-string pair whose equals matches both fields by value.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;

public class TextPair implements Serializable {
	public String first;
	public String second;

	public TextPair(String first, String second) {
		this.first = first;
		this.second = second;
	}

	public TextPair() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;

		// Null yields false and a non-TextPair throws ClassCastException; if this pair's first or
		// second is null, the comparison throws NullPointerException.
		TextPair pair = (TextPair) obj;

		return first.equals(pair.first) && second.equals(pair.second);
	}
}
