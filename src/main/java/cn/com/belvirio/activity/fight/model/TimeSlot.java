package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;

/**
 * A take-off time option of the flight filter, e.g. 上午, 00:00-12:00, 0-12点.
 */
public class TimeSlot implements Serializable {
	public String name;
	public String range;
	public String label;

	public TimeSlot(String name, String range, String label) {
		this.name = name;
		this.range = range;
		this.label = label;
	}
}
