/*
 * Shows a begin date as day, month and weekday labels, and keeps beginDate and endDate in step
 * with the static CalendarAdapter.selectedDays list that the calendar adapter also uses. initDates
 * seeds the dates from that list or from today, and resets selections that run past a 59-day
 * window. onActivityResult applies dates returned by a date-picking activity for an outbound,
 * return or single selection. The label views are looked up on the first updateViews call, so
 * setBeginDate needs initDates or setDate to have run first.
 */
package cn.com.belvirio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.CalendarDate;
import cn.com.belvirio.activity.my12580.adapter.CalendarAdapter;
import cn.com.belvirio.utils.NetworkUtils;

import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarRangeView extends RelativeLayout {
	public static final int MODE_RANGE_BEGIN = 0; // 单选的时候
	public static final int MODE_RANGE_END = 1; // 选择范围的时候
	public static final int REQUEST_BEGIN_DATE = 2001; // 入住
	public static final int REQUEST_END_DATE = 2002; // 离开
	private int mode = MODE_RANGE_BEGIN; // selectionMode 默认单选模式
	public boolean isTicketReturn = false;// 是否时机票日历(单程或往返)
	public boolean isBeginDay = false;// 往程为true,返程为false
	/**
	 * onActivityResult ignores every result while this is false, and clears it when it handles
	 * one.
	 */
	boolean waitingResult = false;
	/** 界面布局控件 */
	View beginLayout;
	View endLayout;
	TextView roomNightsText;
	TextView beginDayText;
	TextView beginMonthText;
	TextView beginWeekText;
	TextView endDayText;
	TextView endMonthText;
	TextView endWeekText;
	/** 日历开始 */
	public CalendarDate beginDate;
	public CalendarDate endDate;

	public int beginOffset;// 开始
	public int endOffset;// 结束

	private CalendarPickerView calendarPicker;// 日期显示的列表
	public CalendarDate selectedDate; // 当前日期;
	Activity activity;

	public CalendarRangeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			// The context must be an Activity outside the layout editor's preview, or the cast
			// fails.
			activity = (Activity) context;
		}
	}

	private void findViews() {
		roomNightsText = (TextView) findViewById(R.id.tv_calnedar_view_begin_room_nights);
		beginDayText = (TextView) findViewById(R.id.tv_calnedar_view_begin_day);
		beginMonthText = (TextView) findViewById(R.id.tv_calnedar_view_begin_month);
		beginWeekText = (TextView) findViewById(R.id.tv_calnedar_view_begin_week);
		endDayText = (TextView) findViewById(R.id.tv_calnedar_view_end_day);
		endMonthText = (TextView) findViewById(R.id.tv_calnedar_view_end_month);
		endWeekText = (TextView) findViewById(R.id.tv_calnedar_view_end_week);
		beginLayout = findViewById(R.id.layout_calendar_begin);
	}

	public void setDate(CalendarDate startDate, int mode_range_begin) {
		mode = mode_range_begin;
		if (CalendarAdapter.selectedDays != null && CalendarAdapter.selectedDays.size() > 0) {
			// The first shared entry is kept and given startDate through its setDate, rather than
			// being replaced in the list.
			CalendarAdapter.selectedDays.get(0).setDate(startDate);
		}
		this.beginDate = startDate;

		updateViews(mode_range_begin);
	}

	public void initDates(int selectionMode, boolean isTicketReturn2, boolean isBeginDay2) {
		this.mode = selectionMode;
		this.isTicketReturn = isTicketReturn2;
		this.isBeginDay = isBeginDay2;
		if (CalendarAdapter.selectedDays != null && CalendarAdapter.selectedDays.size() > 1) {
			// limitDate is today plus 59 days, in yyyy-MM-dd form. A -1 from compareDates against
			// the stored end resets the pair to today and tomorrow; otherwise the stored pair is
			// reused.
			String limitDate = NetworkUtils.addDays(today().dateString, "yyyy-MM-dd", 59);
			if (NetworkUtils.compareDates(limitDate, CalendarAdapter.selectedDays.get(1).dateString, "yyyy-MM-dd") == -1) {
				beginDate = today();
				endDate = beginDate.getNextDay();

				CalendarAdapter.selectedDays.clear();
				CalendarAdapter.selectedDays.add(beginDate);
				CalendarAdapter.selectedDays.add(endDate);

			} else {
				beginDate = CalendarAdapter.selectedDays.get(0);
				endDate = CalendarAdapter.selectedDays.get(1);
			}
		} else if (CalendarAdapter.selectedDays != null && CalendarAdapter.selectedDays.size() == 1) {
			String limitDate = NetworkUtils.addDays(today().dateString, "yyyy-MM-dd", 59);

			// With one stored day, the check uses that day's following day. In the reuse branch
			// that following day is appended, so the list grows to two entries.
			if (NetworkUtils.compareDates(limitDate, CalendarAdapter.selectedDays.get(0).getNextDay().dateString, "yyyy-MM-dd") == -1) {
				beginDate = today();
				endDate = beginDate.getNextDay();
				CalendarAdapter.selectedDays.clear();
				CalendarAdapter.selectedDays.add(beginDate);
				CalendarAdapter.selectedDays.add(endDate);

			} else {
				beginDate = CalendarAdapter.selectedDays.get(0);
				endDate = beginDate.getNextDay();
				CalendarAdapter.selectedDays.add(endDate);
			}
		} else {
			// A null or empty list gives today and tomorrow without touching the shared list.
			beginDate = today();
			endDate = beginDate.getNextDay();

		}
		updateViews(selectionMode);
	}

	private void updateViews(int selectionMode) {
		mode = selectionMode;
		if (beginDayText == null) {
			findViews();
		}
		beginDayText.setText(beginDate.getDayLabel());
		beginMonthText.setText(beginDate.getMonthLabel());
		beginWeekText.setText(beginDate.getWeekLabel());
	}

	public void setBeginDate(CalendarDate startDate2) {
		beginDate = startDate2;
		beginDayText.setText(beginDate.getDayLabel());
		beginMonthText.setText(beginDate.getMonthLabel());
		beginWeekText.setText(beginDate.getWeekLabel());
		selectedDate = startDate2;

		if (roomNightsText != null) {
			// Needs endDate set. The count comes from getDaysBetween, with end first and begin
			// second.
			int nights = NetworkUtils.getDaysBetween(endDate.dateString, beginDate.dateString);
			roomNightsText.setText(",入住" + nights + "晚");
		}
	}

	public String getBeginDateText() {
		return beginDate.getDateString();
	}

	public String getSelectedDateText() {
		if (beginDate == null)
			return today().getDateString();
		// Returns beginDate unless it is before today, in which case today is returned. Example:
		// in the same year and month, with today as day 10 and begin as day 9, notEarlierDay
		// fails, so today's string comes back.
		boolean laterYear = beginDate.year > today().year;
		boolean sameYear = beginDate.year == today().year;
		boolean laterMonth = beginDate.month > today().month;
		boolean sameMonth = beginDate.month == today().month;
		boolean notEarlierDay = beginDate.day >= today().day;
		if (beginDate != null) {
			if (laterYear) {
				return beginDate.getDateString();
			} else if (sameYear && (laterMonth || sameMonth && notEarlierDay)) {
				return beginDate.getDateString();
			} else {
				return today().getDateString();
			}
		} else {
			return today().getDateString();
		}

	}

	public String getEndDateText() {
		// Without an end date, tomorrow's date string is returned.
		if (endDate != null)
			return endDate.getDateString();
		else
			return today().getNextDay().getDateString();
	}

	public static CalendarDate today() {
		Calendar today = Calendar.getInstance();
		int year = today.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, hence the +1. The parts are not zero-padded, so month 3,
		// day 5 gives year-3-5.
		int month = today.get(Calendar.MONTH) + 1; // January = 0!
		int day = today.get(Calendar.DAY_OF_MONTH);
		String dateString = "" + year + "-" + month + "-" + day;
		return new CalendarDate(year, month, day, dateString, true);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (waitingResult) {
			waitingResult = false;
			if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_BEGIN_DATE || requestCode == REQUEST_END_DATE)) {
				ArrayList<CalendarDate> dates = new ArrayList<CalendarDate>();
				// The extras must hold a serialized ArrayList of CalendarDate under
				// INTENT_DATE_KEY; the two flags pick which leg was chosen.
				dates = (ArrayList<CalendarDate>) data.getExtras().getSerializable("INTENT_DATE_KEY");
				boolean isBeginDay2 = data.getBooleanExtra("isBeginDay", false);
				boolean isTicketReturn2 = data.getBooleanExtra("isTicketReturn", false);

				if (isTicketReturn2 && isBeginDay2) {
					if (dates.size() > 0) {
						beginDate = dates.get(0);
						if (CalendarAdapter.selectedDays.size() == 2) {

							// Outbound leg: the new begin always replaces entry 0. When
							// compareDates returns 1 against the stored return, the return moves
							// to the day after the new begin.
							int result = NetworkUtils.compareDates(beginDate.dateString, CalendarAdapter.selectedDays.get(1).dateString, "yyyy-MM-dd");
							CalendarAdapter.selectedDays.set(0, beginDate);
							if (result == 1) {

								endDate = beginDate.getNextDay();
								CalendarAdapter.selectedDays.set(0, beginDate);
								CalendarAdapter.selectedDays.set(1, endDate);

							}

						} else {
							// Without exactly two stored days, the list is rebuilt as begin and
							// the following day.
							endDate = beginDate.getNextDay();
							CalendarAdapter.selectedDays.clear();
							CalendarAdapter.selectedDays.add(beginDate);
							CalendarAdapter.selectedDays.add(endDate);

						}

					}

				} else if (isTicketReturn2 && !isBeginDay2) {
					if (dates.size() > 0) {
						// The return leg reads the second returned date, so the list must hold at
						// least two entries here.
						endDate = dates.get(1);
						if (CalendarAdapter.selectedDays.size() == 2) {
							int result = NetworkUtils.compareDates(CalendarAdapter.selectedDays.get(0).dateString,
									endDate.dateString, "yyyy-MM-dd");
							if (result == 1) {

								// When the stored begin is after the new return, begin becomes the
								// day before the return, or the return day itself when that is today.
								if (endDate.isToday()) {
									beginDate = endDate;
								} else {
									beginDate = endDate.getPreviousDay();
								}
								CalendarAdapter.selectedDays.set(0, beginDate);
								CalendarAdapter.selectedDays.set(1, endDate);

							}

						} else {
							// Same rule as the two-entry case: begin is the day before the return,
							// or the return day itself when that is today.
							beginDate = endDate.isToday() ? endDate : endDate.getPreviousDay();
							CalendarAdapter.selectedDays.clear();
							CalendarAdapter.selectedDays.add(beginDate);
							CalendarAdapter.selectedDays.add(endDate);
						}
					}

				} else {
					if (dates.size() > 0) {
						// One-way or other selections take begin from the first date, and end from
						// the second date or the day after begin. The shared list is left as it
						// is.
						beginDate = dates.get(0);
						endDate = dates.size() > 1 ? dates.get(1) : dates.get(0).getNextDay();
					}
				}

			}
		}
	}
}
