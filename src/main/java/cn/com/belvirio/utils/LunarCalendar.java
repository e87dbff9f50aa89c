package cn.com.belvirio.utils;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 农历: lunar month and day, festivals and the 24 solar terms of a Gregorian date (China time).
 */
public class LunarCalendar
{
    private static final String[] MONTHS = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };

    private static final String[] DAY_TENS = { "初", "十", "廿", "三" };

    private static final String[] DIGITS = { "十", "一", "二", "三", "四", "五", "六", "七", "八", "九" };

    /** From the March equinox, a term every 15 degrees of the sun's longitude */
    private static final String[] TERMS = { "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑",
            "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒", "立春", "雨水", "惊蛰" };

    private static final TimeZone CHINA = TimeZone.getTimeZone("GMT+8");

    /**
     * @param month 1-based
     * @param withMonth the lunar month and day, such as 正月初六
     * @param dayOnly the lunar day alone, such as 初六
     * otherwise a festival or solar term of that day, else the lunar day
     */
    public String getLunarString(int year, int month, int day, boolean withMonth, boolean dayOnly)
    {
        Calendar solar = Calendar.getInstance(CHINA);
        solar.clear();
        solar.set(year, month - 1, day);
        ChineseCalendar lunar = new ChineseCalendar();
        lunar.setTimeZone(android.icu.util.TimeZone.getTimeZone("GMT+8"));
        lunar.setTimeInMillis(solar.getTimeInMillis());
        int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        String dayText = dayText(lunarDay);
        if (dayOnly)
        {
            return dayText;
        }
        String monthText = (leap ? "闰" : "") + MONTHS[lunarMonth - 1] + "月";
        if (withMonth)
        {
            return monthText + dayText;
        }
        String festival = leap ? null : festival(lunarMonth, lunarDay, lunar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH));
        if (festival != null)
        {
            return festival;
        }
        String term = solarTerm(solar.getTimeInMillis());
        return term != null ? term : dayText;
    }

    private static String dayText(int day)
    {
        if (day == 10)
        {
            return "初十";
        }
        if (day == 20)
        {
            return "二十";
        }
        if (day == 30)
        {
            return "三十";
        }
        return DAY_TENS[day / 10] + DIGITS[day % 10];
    }

    private static String festival(int month, int day, int daysInMonth)
    {
        if (month == 1 && day == 1)
        {
            return "春节";
        }
        if (month == 1 && day == 15)
        {
            return "元宵";
        }
        if (month == 5 && day == 5)
        {
            return "端午";
        }
        if (month == 7 && day == 7)
        {
            return "七夕";
        }
        if (month == 8 && day == 15)
        {
            return "中秋";
        }
        if (month == 9 && day == 9)
        {
            return "重阳";
        }
        if (month == 12 && day == 8)
        {
            return "腊八";
        }
        if (month == 12 && day == daysInMonth)
        {
            return "除夕";
        }
        return null;
    }

    /** The term whose longitude the sun reaches during the day starting at dayStart, or null */
    private static String solarTerm(long dayStart)
    {
        int begin = (int) Math.floor(sunLongitude(dayStart) / 15);
        int end = (int) Math.floor(sunLongitude(dayStart + 24L * 3600 * 1000) / 15);
        return begin == end ? null : TERMS[end % 24];
    }

    /** Apparent ecliptic longitude of the sun in degrees, 0 to 360, good to about a hundredth of a degree */
    private static double sunLongitude(long millis)
    {
        double n = millis / 86400000.0 + 2440587.5 - 2451545.0;
        double mean = 280.460 + 0.9856474 * n;
        double anomaly = Math.toRadians(357.528 + 0.9856003 * n);
        double longitude = mean + 1.915 * Math.sin(anomaly) + 0.020 * Math.sin(2 * anomaly);
        return ((longitude % 360) + 360) % 360;
    }
}
