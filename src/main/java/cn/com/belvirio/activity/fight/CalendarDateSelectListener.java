/*
 * Reacts to a date pick in the calendar by hiding the date popup and writing the date into slot 0
 * of the range view; unselecting does nothing.
 */
package cn.com.belvirio.activity.fight;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;

import cn.com.belvirio.activity.common.model.CalendarDate;

class CalendarDateSelectListener implements CalendarPickerView.OnDateSelectedListener {
	final TicketBookIndexActivity activity;

	CalendarDateSelectListener(final TicketBookIndexActivity ticketbookindexactivity) {
		activity = ticketbookindexactivity;
	}

	@Override
	public void onDateSelected(Date date) {
		activity.datePopup.hideSlideMenu(7);
		// java.util.Date counts years from 1900 and months from 0, so getYear() 100 and getMonth()
		// 11 become year 2000, month 12.
		CalendarDate calendardate = new CalendarDate(date.getYear() + 1900, date.getMonth() + 1, date.getDate());
		activity.calendarRangeView.setDate(calendardate, 0);
	}

	@Override
	public void onDateUnselected(Date date) {

	}

}
