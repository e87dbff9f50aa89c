/*
 * Builds a month grid for a calendar view and formats date strings for display. A constructor
 * fixes the year, 1-based month and day, taken from now or from the given date. getCalendarDays
 * then returns exactly 42 CalendarDate cells: trailing days of the previous month from
 * getPrevMonthDays, every day of the month, and leading days of the next month. Each cell's
 * dateString is "year-month-dd", with an unpadded month and a zero-padded day; getHoliday looks up
 * holiday names from that string. The static helpers handle month lengths, weekday indexes and
 * display formats, and do not depend on instance state.
 */
package cn.com.belvirio.ui;

import cn.com.belvirio.activity.common.model.CalendarDate;
import cn.com.belvirio.utils.NetworkUtils;
import cn.com.belvirio.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class CalendarUtils {
	/**
	 * Set in the constructors only to read year, month and day.
	 */
	Calendar calendar;
	/**
	 * Only the Date constructor sets this; it stays null after the no-argument constructor.
	 */
	Date date;
	Date today;
	public int year;//日历拥有的年
	public int month;//日历拥有的月
	public int day;//日历拥有的天
	HashMap<String,String> holidays;
	SimpleDateFormat dateFormat;//日期格式化，格式为"yyyy-MM-dd"
	
	public CalendarUtils(){
		today = new Date(System.currentTimeMillis());
		holidays = new HashMap<String,String>();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		calendar = Calendar.getInstance();
		calendar.setTime(new Date(System.currentTimeMillis()));
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
	}
	
	public CalendarUtils(Date date){
		today = new Date(System.currentTimeMillis());
		holidays = new HashMap<String,String>();
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		this.date = date;
		calendar = Calendar.getInstance();
		calendar.setTime(date);
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
	}
	/**
	 * The map is filled on the first call, while it is still empty. Keys are either month-dd,
	 * which repeat every year, or a full year-month-dd for lunar holidays. If both keys match, the
	 * full-date entry wins: for "2014-2-14", "2-14" gives 情人节 and "2014-2-14" gives 元宵节, so 元宵节 is
	 * returned. The method returns null when neither key matches.
	 */
	public String getHoliday(CalendarDate date){	//获取节假日
		String s = null;
		if (holidays.isEmpty()) {
			holidays.put("10-01", "国庆节");
			holidays.put("1-01", "元旦");
			holidays.put("5-01", "劳动节");
			holidays.put("6-01", "儿童节");
			holidays.put("2-14", "情人节");
			holidays.put("3-08", "妇女节");
			holidays.put("3-14", "白色情人节");
			holidays.put("11-11", "光棍节");
			holidays.put("12-25", "圣诞节");
			holidays.put("12-24", "平安夜");
			holidays.put("9-10", "教师节");

			holidays.put("2013-2-09", "除夕");
			holidays.put("2013-2-10", "春节");
			holidays.put("2013-2-24", "元宵节");
			holidays.put("2013-4-04", "清明节");
			holidays.put("2013-6-12", "端午节");
			holidays.put("2013-9-19", "中秋节");
			holidays.put("2014-1-30", "除夕");
			holidays.put("2014-1-31", "春节");
			holidays.put("2014-2-14", "元宵节");
			holidays.put("2014-4-05", "清明节");
			holidays.put("2014-6-02", "端午节");
			holidays.put("2014-9-08", "中秋节");
		}
		// substring(5) drops "yyyy-", so "2013-10-01" becomes "10-01" and "2013-2-09" becomes
		// "2-09". This matches the month-dd keys only because dateString has an unpadded month.
		if (holidays.containsKey(date.dateString.substring(5)) || holidays.containsKey(date.dateString)) {
			s = holidays.get(date.dateString
					.substring(5)) == null ? holidays
					.get(date.dateString) : holidays
					.get(date.dateString.substring(5));
			if (holidays.get(date.dateString
					.substring(5)) != null
					&& holidays.get(date.dateString) != null)
				s = holidays.get(date.dateString);
		}
		return s;
	}
	/**
	 * Returns only year and month, e.g. 2014 and 3 give "2014年3月".
	 */
	public String getYearMonthTitle(){	//获取指定日期的年、月字段
		String strDay = day<10? "0":"";
		strDay += day;
		return year + "年" + month + "月";
	}
	/**
	 * Returns null if the first-of-month date cannot be parsed. The current month's cells are
	 * flagged true and next-month cells false. Example: a 31-day month whose 1st falls on
	 * Wednesday (index 3) gives 3 + 31 = 34 cells, so days 1 to 8 of the next month fill the
	 * remaining 8.
	 */
	public ArrayList<CalendarDate> getCalendarDays(){
		ArrayList<CalendarDate> list = new ArrayList<CalendarDate>();
		try {
			list.addAll(getPrevMonthDays());
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
		int daysOfMonth = getDaysInMonth(year, month),day;
		String strDay;
		String date = year + "-" + month + "-";
		for( day = 1; day <= daysOfMonth; day++){
			strDay = day<10?date + "0":date;
			strDay += day;
			list.add(new CalendarDate(year,month,day,strDay,true));
		}
		// December rolls over to January of the next year.
		int traverse_month = month==12?1:month + 1;//traverse_month和traverse_year用于实现日期遍历
		int traverse_year = traverse_month==1?year + 1:year;
		date = traverse_year + "-" + traverse_month + "-";//构造遍历变量，构造结构为年-月-
		int count = 42 - list.size();//日历的最大行数为6行，既42天。
		for(day = 1; day <= count; day++){//遍历日历表格
			strDay = (day<10)?(date + "0"):date;
			strDay += day;
			list.add(new CalendarDate(traverse_year,traverse_month,day,strDay,false));
		}
		return list;
	}
	/**
	 * Returns as many previous-month days as the weekday index of the 1st, so a month starting on
	 * Sunday (index 0) gets none. Example: March 2014 starts on Saturday (index 6) and February
	 * 2014 has 28 days, so i runs from 23 to 28.
	 */
	private ArrayList<CalendarDate> getPrevMonthDays() throws ParseException{
		ArrayList<CalendarDate> list = new ArrayList<CalendarDate>();
		// 该月1日是周几
		Date d = dateFormat.parse(year + "-" + month + "-01");
		int firstDayWeekIndex = getWeekIndex(d);
		if( firstDayWeekIndex != 0 ){
			int pre_month = (month == 1)?12:(month - 1);//上一个月
			// The year is decremented only when the previous month is December, which means the
			// current month is January.
			int pre_year = (pre_month == 12)?(year - 1):(year);//上一年
			String date = pre_year + "-" + pre_month + "-";//用于日期遍历
			int daysOfMonth = getDaysInMonth(pre_year, pre_month);//pre_month有几天
			// January 1 of the current calendar year, counted from the device clock rather than
			// from the displayed month.
			String firstDay = (new Date().getYear() + 1900) + "-01-01";
			for(int i = daysOfMonth - firstDayWeekIndex + 1; i <= daysOfMonth; i++){
				String strDay = i < 10 ? date + "0" : date;
				strDay += i;
				// A cell is valid only when compareDates returns -1 for that January 1 against the
				// cell's date.
				boolean valid = NetworkUtils.compareDates(firstDay, strDay, "yyyy-MM-dd") == -1;
				list.add(new CalendarDate(pre_year,pre_month,i,strDay,valid));
			}
		}
		return list;
	}
	/**
	 * Any month outside 1 to 12 falls through the switch and returns 0.
	 */
	public static int getDaysInMonth(int year, int month) {	//获取某年某月有多少天
		int days = 0;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			days = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			days = 30;
			break;
		case 2:
			days = getFebruaryDays(year);
			break;
		}
		return days;
	}
	/**
	 * Gregorian leap rule: 2000 gives 29, 1900 gives 28 and 2012 gives 29.
	 */
	public static int getFebruaryDays(int year) {	//获取某年的2月有多少天
		return (year % 400 == 0) || (year % 4 == 0 && year % 100 != 0) ? 29
				: 28;
	}
	/**
	 * Converts Calendar.DAY_OF_WEEK (Sunday = 1 to Saturday = 7) into a 0-based index: Sunday is 0
	 * and Saturday is 6.
	 */
	public static int getWeekIndex(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int temp = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		if (temp < 0) {
			temp = 0;
		}
		return temp;
	}
	/**
	 * Expects "yyyy-MM-dd" input. The month and day are not zero-padded in the output.
	 */
	public static String formatMonthDayWeek(String date) {	//"4月8日 周一"
		Date temp = StringUtils.parseDate(date, "yyyy-MM-dd");
		String date2;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(temp);
		int index = calendar.get(Calendar.DAY_OF_WEEK);
		String dayOfWeek = getWeekName(index);
		calendar = Calendar.getInstance();
		calendar.setTime(StringUtils.parseDate(date, "yyyy-MM-dd"));
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		date2 = month + "月" + day + "日" + " " + dayOfWeek;//"4月8日 周一"
		return date2;
	}
	public static String formatMonthDay(String date) {	//"4月8日"
		Date temp = StringUtils.parseDate(date, "yyyy-MM-dd");
		String date2;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(temp);
		int index = calendar.get(Calendar.DAY_OF_WEEK);
		String dayOfWeek = getWeekName(index);
		calendar = Calendar.getInstance();
		calendar.setTime(StringUtils.parseDate(date, "yyyy-MM-dd"));
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		date2 = month + "月" + day + "日";//"4月8日"
		return date2;
	}
	/**
	 * Unlike formatMonthDayWeek, this pads month and day to two digits, so April 8 gives "04-08".
	 */
	public static String formatShortDate(String date) {	//"04-08 周一"
		Date temp = StringUtils.parseDate(date, "yyyy-MM-dd");
		String date2;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(temp);
		int index = calendar.get(Calendar.DAY_OF_WEEK);
		String dayOfWeek = getWeekName(index);
		calendar = Calendar.getInstance();
		calendar.setTime(StringUtils.parseDate(date, "yyyy-MM-dd"));
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		String s1 = month + "";
		String s2 = day + "";
		if (month < 10) s1 = "0" + s1;
		if (day < 10) s2 = "0" + s2;
		date2 = s1 + "-" + s2 + " " + dayOfWeek;//"04-08 周一"
		return date2;
	}
	/**
	 * Takes a Calendar.DAY_OF_WEEK value, where 1 is Sunday. Any value outside 1 to 7 yields an
	 * empty string.
	 */
	public static String getWeekName(int i) {	//依据指定日期的日历索引返回该日期所在的星期
		String s = "";
		switch (i) {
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
		}
		return s;
	}
}
