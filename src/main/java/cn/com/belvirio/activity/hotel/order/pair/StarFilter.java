/*
 * Pairs a star-level label with its level range and compares filters by both.
 */
package cn.com.belvirio.activity.hotel.order.pair;

import java.io.Serializable;

/**
 * A star-level choice: its label and its level range ("1-5", "1-2", "3" ...).
 */
public class StarFilter implements Serializable {
	public String label;
	public String level;

	public StarFilter(String label, String level) {
		this.label = label;
		this.level = level;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof StarFilter)) {
			return false;
		}
		return label.equals(((StarFilter) o).label) && level.equals(((StarFilter) o).level);
	}

	/**
	 * Hashes only the label, which stays consistent with equals because equal filters share a
	 * label.
	 */
	@Override
	public int hashCode() {
		return label.hashCode();
	}
}
