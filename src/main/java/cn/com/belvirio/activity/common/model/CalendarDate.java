/*
 * Represents one Gregorian date twice: as year, month (1-12) and day fields, and as a Calendar
 * built from them. From these it derives display text: a padded yyyy-MM-dd string, day and month
 * labels, a weekday label that holidays and today/tomorrow override, and lunar text from
 * LunarCalendar. The int fields drive getDateString, isToday, isSameDay and the lunar lookups,
 * while calendar drives getWeekLabel, isNotPast and day stepping, so both must describe the same
 * date. If parsing fails in a constructor, calendar stays null and the Calendar-based methods
 * throw.
 */
package cn.com.belvirio.activity.common.model;

import cn.com.belvirio.utils.LunarCalendar;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期信息，提供公历、农历及星期的显示文字。
 */

public class CalendarDate implements Serializable {

	public int year, month, day;
	public boolean lunar;
	public String lunarText = "";
	public String dateString;
	public String dayPadded, monthPadded;

	public Calendar calendar;

	public CalendarDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
		// 日期转换为日历
		try {
			// Not zero-padded: month 3 and day 5 give a string ending in "-3-5", which
			// SimpleDateFormat still parses; getDateString is the padded form.
			dateString = String.valueOf(this.year) + "-" + this.month + "-"
					+ this.day;
			Date d = (new SimpleDateFormat("yyyy-MM-dd")).parse(dateString);
			calendar = Calendar.getInstance();
			calendar.setTime(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The int fields are taken as given and calendar comes from dateString, with no check that the
	 * two agree.
	 */
	public CalendarDate(int mYear, int mMonth, int mDay, String dateString,
			boolean b) {
		this.year = mYear;
		this.month = mMonth;
		this.day = mDay;
		this.dateString = dateString;
		this.lunar = b;
		try {
			Date d = (new SimpleDateFormat("yyyy-MM-dd")).parse(dateString);
			calendar = Calendar.getInstance();
			calendar.setTime(d);
		} catch (ParseException e) {
			e.printStackTrace();

		}

	}

	/**
	 * 
	 * @param calendarString
	 *            格式为yyyy-MM-dd的日期
	 */
	public CalendarDate(String calendarString) {
		try {
			// 将当前字符串转换为 日期
			Date d = (new SimpleDateFormat("yyyy-MM-dd"))
					.parse(calendarString);
			calendar = Calendar.getInstance();
			calendar.setTime(d);
			year = calendar.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, hence the +1 to keep month in 1-12; this constructor
			// leaves dateString null.
			month = calendar.get(Calendar.MONTH) + 1;
			day = calendar.get(Calendar.DAY_OF_MONTH);
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	public boolean isToday() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String currDate = sdf.format(new Date(System.currentTimeMillis()));

		// Compares the padded form with today's date in the same pattern, so only year, month and
		// day matter.
		if (getDateString().equals(currDate)) {
			return true;
		} else {

			return false;
		}
	}

	/**
	 * Copies only year, month and day; calendar, dateString and lunar keep their old values, so
	 * getWeekLabel and getNextDay still use the old date.
	 */
	public void setDate(CalendarDate date) {
		day = date.day;
		month = date.month;
		year = date.year;
	}

	/**
	 * 获取农历的字符串，格式如，除夕，立春，十几。
	 * 
	 * @return
	 */
	public String getLunarText() {
		LunarCalendar lunar = new LunarCalendar();
		// Also caches the result in lunarText.
		lunarText = lunar.getLunarString(year, month, day, false, false);
		return lunarText;
	}

	/**
	 * 获取农历日期。格式如正月，腊月。
	 * 
	 * @return
	 */
	public String getLunarFullDate() {
		LunarCalendar lunar = new LunarCalendar();
		return lunar.getLunarString(year, month, day, true, false);
	}

	/**
	 * 只返回农历的日期。如：初六。
	 * 
	 * @return
	 */
	public String getLunarDay() {
		LunarCalendar lunar = new LunarCalendar();
		return lunar.getLunarString(year, month, day, false, true);
	}

	/**
	 * 获取公历日的字符串。
	 * 
	 * @return
	 */
	public String getDayLabel() {
		String s = "" + day + "日";
		return s;
	}

	/**
	 * 获取公历月份的字符串表示。
	 * 
	 * @return
	 */
	public String getMonthLabel() {
		String s = "" + month + "月";
		return s;
	}

	/**
	 * 获取星期几
	 * 
	 * @return
	 */
	public String getWeekLabel() {
		String s = "";
		// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; any other value leaves
		// the label empty.
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
		case 1:
			s = "周日";
			break;
		case 2:
			s = "周一";
			break;
		case 3:
			s = "周二";
			break;
		case 4:
			s = "周三";
			break;
		case 5:
			s = "周四";
			break;
		case 6:
			s = "周五";
			break;
		case 7:
			s = "周六";
			break;
		default:

			break;
		}
		// 如果是几大传统节日，则显示为传统节日名称
		if (getLunarText().equals("除夕")) {
			// Holiday names replace the weekday label; each getLunarText call builds a new
			// LunarCalendar.
			s = "除夕";
		} else if (getLunarText().equals("春节")) {
			s = "春节";
		} else if (getLunarText().equals("元宵")) {
			s = "元宵";
		} else if (getLunarFullDate().equals("十二")
				&& Integer.valueOf(getLunarDay()) >= 25) {
			// Reached only for lunar month "十二" with day 25 or later. Day 30 shows 除夕, and days 25
			// to 29 show 腊月 with the lunar text. The day is parsed as an integer only after the
			// month check passes, by short-circuit evaluation.
			if (Integer.valueOf(getLunarDay()) == 30) {
				s = "除夕";
			} else {
				s = "腊月\n" + getLunarText();
			}
		} else if (getLunarFullDate().equals("一")
				&& Integer.valueOf(getLunarDay()) <= 15) {
			s = "正月\n" + getLunarText();
		} else {
			// Relative labels come last. If the day before this date is today, this date is
			// tomorrow (明天); if today is two days back, it is 后天.
			if (isToday()) {
				s = "今天";
			} else if (getPreviousDay().isToday()) {
				s = "明天";
			} else if (getPreviousDay().getPreviousDay().isToday()) {
				s = "后天";
			}

		}
		return s;
	}

	/**
	 * 获取当前系统时间
	 * 
	 * @return
	 */
	public Calendar getNow() {
		return Calendar.getInstance();
	}

	/**
	 * 比较如果当前日期不小于今天则返回true。
	 * 
	 * @return
	 */
	public boolean isNotPast() {

		Calendar c = Calendar.getInstance();
		int currentYear = c.get(Calendar.YEAR);
		int currentMonth = c.get(Calendar.MONTH) + 1;
		int currentDay = c.get(Calendar.DAY_OF_MONTH);
		// 取得当前日期
		boolean b = true;
		// calendar holds midnight of this date while c holds the current time, so for today's date
		// this comparison is false; the field check below still counts today as not past.
		b = calendar.getTimeInMillis() >= c.getTimeInMillis();
		if (b || currentYear == year && currentMonth == month
				&& currentDay == day) {
			return true;
		} else {
			return false;
		}
	}

	public String getDateString() {
		// 实现1，2，3，4，5格式化为01，02，03，04
		dayPadded = String.valueOf(day);
		monthPadded = String.valueOf(month);
		if (day < 10) {
			dayPadded = "0" + day;
		}
		if (month < 10) {
			monthPadded = "0" + month;
		}

		String s = String.valueOf(year) + "-" + monthPadded + "-" + dayPadded;
		return s;
	}

	/**
	 * 获得当前日期的下一天
	 * 
	 * @return
	 */
	public CalendarDate getNextDay() {
		// Clones so this date's calendar is untouched. add rolls over month and year ends, so the
		// last day of December steps to 1 January of the next year.
		Calendar c = (Calendar) calendar.clone();
		c.add(Calendar.DAY_OF_MONTH, 1);
		return new CalendarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
				c.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 获得当前日期的前一天
	 * 
	 * @return
	 */
	public CalendarDate getPreviousDay() {
		Calendar c = (Calendar) calendar.clone();
		c.add(Calendar.DAY_OF_MONTH, -1);
		return new CalendarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
				c.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * 获取某年某月中的天数。
	 * 
	 * @param year
	 *            年份。
	 * @param month
	 *            格式1-12月；
	 * @return
	 */
	private int getDaysInMonth(int year, int month) {
		int length = 0;
		// A month outside 1-12 matches no case and gives 0.
		switch (month) {

		case 1:// 1
		case 3:// 3
		case 5:// 5
		case 7:// 7
		case 8:// 8
		case 10:// 10
		case 12:// 12
			length = 31;
			break;

		case 4:// 4
		case 6:// 6
		case 9:// 9
		case 11:// 11
			length = 30;
			break;
		case 2:// 2
			length = getFebruaryDays(year);
			break;
		}
		return length;
	}

	/**
	 * 获取某年公历二月的天数
	 * 
	 * @param year
	 *            年份（如2012）。
	 */
	private int getFebruaryDays(int year) {

		if ((year / 100) == 0 && (year / 400) == 0 || (year / 4) == 0) {
			return 29;
		} else {
			return 28;
		}

	}

	/**
	 * 比较两个日期是否是同一天
	 * 
	 * @param otherDate
	 * @return
	 */
	public boolean isSameDay(CalendarDate otherDate) {
		// Compares the int fields only, not calendar.
		return year == otherDate.year && month == otherDate.month
				&& day == otherDate.day;
	}

}
