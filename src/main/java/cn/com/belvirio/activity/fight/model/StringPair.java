/*
 * Serializable pair of strings that equals compares field by field by value.
 */
package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;

public class StringPair implements Serializable {
	public String first;
	public String second;

	public StringPair(String first, String second) {
		this.first = first;
		this.second = second;
	}

	public StringPair() {
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;

		// A null argument gives false and another type throws ClassCastException; a null first or
		// second in this pair throws NullPointerException.
		StringPair pair = (StringPair) obj;

		return first.equals(pair.first) && second.equals(pair.second);
	}
}
