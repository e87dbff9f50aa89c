/*
 * A month calendar that fills a GridView through CalendarAdapter and a ListView with the names of
 * that month's holidays. The month shown is held in calendarModel, which setDate and the
 * month-step methods replace. Every path ends in refreshGrid, which looks up the child views on
 * first use and passes the current flags and date range to a new adapter. The inflated children
 * must include the ids used in initViews, and context must be an Activity because the row height
 * is read from it.
 */
package cn.com.belvirio.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.adapter.HolidayListAdapter;
import cn.com.belvirio.activity.common.model.CalendarDate;
import cn.com.belvirio.activity.my12580.adapter.CalendarAdapter;
import cn.com.belvirio.utils.DensityUtils;
import cn.com.belvirio.utils.NetworkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * @description 日历控制文件 主要用来处理日历界面布局比较
 */
public class CustomCalendar extends LinearLayout {
	static final String TAG =CustomCalendar.class.getSimpleName();
	TextView currentDateView; //年月
	GridView calendarGrid;
	View calendarHead,weekHead;
	ListView holidayList ;
	ImageView prevButton, nextButton; //月翻页按钮
	DateSelectListener dateSelectListener;
	CalendarUtils calendarModel;
	String selectedDate,holidayName;
	int rowHeight;
	Context context; 
	boolean selectable = false;//是否可以选择
	boolean markHolidays = false; //是否标记节日
	boolean showPastDates=false; //是否显示过去日期
	boolean canSelect=true;  //是否可以选中
	public String startDate = "";
	public String endDate = "";
	
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public CustomCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The model starts with no date given. setOptions redraws whatever month it holds, while
		// setDate replaces it.
		this.calendarModel=new CalendarUtils();
	}
	public void setDateSelectListener(DateSelectListener dateListener) {
		this.dateSelectListener = dateListener;
	}
	private void initViews() {
		currentDateView = (TextView) findViewById(R.id.tv_current_date);
		calendarGrid = (GridView) findViewById(R.id.gv_calendar);
		calendarHead = findViewById(R.id.layout_calendar_head);
		weekHead = findViewById(R.id.layout_week_head);
		holidayList=(ListView) findViewById(R.id.lw_calendar_holeday);
		prevButton = (ImageView) findViewById(R.id.img_left);
		prevButton.setOnClickListener(new CalendarResetClickListener(this));
		nextButton = (ImageView) findViewById(R.id.img_right);
		nextButton.setOnClickListener(new CalendarEndDateClickListener(this));
	}
	/**
	 * Unlike setDate, this keeps the current month, selectedDate and showPastDates, and only
	 * redraws.
	 */
	public void setOptions(boolean canSelect, boolean markHolidays,String startDate,String endDate) {
		this.selectable = canSelect;
		this.markHolidays = markHolidays;
		this.endDate = endDate;
		this.startDate = startDate;
		ArrayList<CalendarDate> days = calendarModel.getCalendarDays();
		if (days != null && days.size() > 0) {
			refreshGrid(days);
		}
	}
	public void setDate(String date, boolean canSelect, boolean markHolidays,boolean showPastDates,String startDate,
			String endDate) {
		this.selectable = canSelect;
		this.markHolidays = markHolidays;
		this.showPastDates = showPastDates;
		this.endDate = endDate;
		this.selectedDate = date; 
		this.startDate = startDate;
		Date dat = null;
		// date must be yyyy-MM-dd. If parsing fails, the stack trace is printed and dat stays null
		// when passed on to CalendarUtils.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {  
			dat = sdf.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		calendarModel = new CalendarUtils(dat);
		ArrayList<CalendarDate> days = calendarModel.getCalendarDays();
		if (days != null && days.size() > 0) {
			refreshGrid(days);
		}
	}
	public void showPrevMonth() {
		// Months run 1 to 12 here, and January steps back to December of the previous year. For
		// example, month 1 of year Y becomes month 12 of year Y-1.
		int month = (calendarModel.month == 1) ? 12 : calendarModel.month - 1;
		int year = (month == 12) ? calendarModel.year - 1 : calendarModel.year;
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, hence month - 1. Day 1 anchors the new model to the
		// start of the month.
		calendar.set(year, month - 1, 1); 
		calendarModel = new CalendarUtils(calendar.getTime());
		ArrayList<CalendarDate> days = calendarModel.getCalendarDays();
		if (days != null && days.size() > 0) {
			refreshGrid(days);
		}
	}
	
	public void showNextMonth() {
		// December steps forward to January of the next year. For example, month 12 of year Y
		// becomes month 1 of year Y+1.
		int month = (calendarModel.month == 12) ? 1 : calendarModel.month + 1;
		int year = (month == 1) ? calendarModel.year + 1 : calendarModel.year;
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month - 1, 1);
		calendarModel = new CalendarUtils(calendar.getTime());
		ArrayList<CalendarDate> days = calendarModel.getCalendarDays();
		// The scan stops at the first day for which compareDates returns 1 against startDate. At
		// that day it clears canSelect, redraws and returns; otherwise the grid is redrawn after
		// the loop.
		for (CalendarDate calendarDate : days) {
			if (1 == NetworkUtils.compareDates(
					calendarDate.getDateString(), startDate, "yyyy-MM-dd")) {
				canSelect = false;
				if (days != null && days.size() > 0) {
					refreshGrid(days);
				} 
				return;
			}
		}
		if (days != null && days.size() > 0) {
			refreshGrid(days);
		} 
	 
	}
	private int computeRowHeight() {
		// One seventh of the screen width plus 10 px. For example, a 1080 px wide screen gives 154
		// + 10 = 164.
		int height = DensityUtils.getScreenWidth((Activity) context) / 7
				+ 10;
		return height;
	}

	private void refreshGrid(ArrayList<CalendarDate> dates) {
		// A null calendarGrid means the views have not been looked up yet, so the row height is
		// computed once, together with that lookup.
		if (calendarGrid == null) {
			initViews();
			rowHeight = computeRowHeight();
		}
		// A new adapter is made on every refresh, which is how changed flags, selectedDate or the
		// date range reach the cells.
		CalendarAdapter adapter = new CalendarAdapter(context, dates, rowHeight,
				selectedDate, dateSelectListener, selectable, markHolidays,showPastDates,startDate, endDate);
		calendarGrid.setAdapter(adapter);
		calendarGrid.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		currentDateView.setText(calendarModel.getYearMonthTitle());
		ArrayList<String> holidays=new ArrayList<String>();
		// Holiday names are collected in day order, and days with no holiday are skipped.
		// holidayName is left holding the result for the month's last day.
		for (CalendarDate date: calendarModel.getCalendarDays()) {
			 holidayName= calendarModel.getHoliday(date); 
			if(holidayName!=null){
				holidays.add(holidayName);
			}
		}
		holidayList.setAdapter(new HolidayListAdapter(context, holidays));
	}
	public interface DateSelectListener {
		void onDateSelected(ArrayList<CalendarDate> list, boolean isHoliday, boolean isWeekend);
	}
}
