package cn.com.belvirio.activity.fight.model;

import java.io.Serializable;

/**
 * One day of the N-day price strip.
 */
public class DateItem implements Serializable {
	public String date = "";
	public String dateLabel = "";
	public String weekday = "";
	public String price = "";
	public String isCurrent = "";
	public String rate = "";
	public String label = "";
}
