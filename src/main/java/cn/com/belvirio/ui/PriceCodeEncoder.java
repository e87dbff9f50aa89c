package cn.com.belvirio.ui;

import cn.com.belvirio.activity.common.model.CalendarDate;

/**
 * The date and text pieces the flight queries send: dates as yyyy-MM-dd, times cut out of longer
 * texts.
 */
public final class PriceCodeEncoder {

	private PriceCodeEncoder() {
	}

	public static String encode(CalendarDate date) {
		return date.getDateString();
	}

	public static String encode(String date) {
		return encode(new CalendarDate(date));
	}

	public static String cut(String text, int begin, int end) {
		return text.substring(begin, end);
	}
}
