package cn.com.belvirio.activity.hotel;

import cn.com.belvirio.activity.common.model.CalendarDate;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Date;

class CalendarDateSelectedListener implements CalendarPickerView.OnDateSelectedListener {
	final HotelQueryPanel host;

	CalendarDateSelectedListener(HotelQueryPanel host) {
		this.host = host;
	}

	@Override
	public void onDateSelected(Date date) {
		host.calendarDialog.hideSlideMenu(7);
		// getYear counts from 1900 and getMonth from 0, so both are shifted to calendar values.
		CalendarDate cal = new CalendarDate(date.getYear() + 1900,
				date.getMonth() + 1, date.getDate());
		// The stay keeps its nights: check-out moves with check-in, and the nights text counts from
		// the two new dates.
		CalendarDate end = cal;
		for (int i = 0; i < Integer.parseInt(host.stayDays); i++) end = end.getNextDay();
		host.calendarView.endDate = end;
		host.calendarView.setBeginDate(cal);
	}

	/**
	 * No action is taken for onDateUnselected.
	 */
	@Override
	public void onDateUnselected(Date date) {

	}
}
