/*
 * Turns a tap on one calendar cell into an update of CalendarAdapter's shared selectedDays and
 * reports the result to the adapter's DateSelectListener.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.view.View;

import cn.com.belvirio.activity.common.model.CalendarDate;

import java.util.ArrayList;

class CalendarClickListener implements View.OnClickListener {

	final CalendarAdapter adapter;

	private final CalendarDate day;

	CalendarClickListener(CalendarAdapter adapter, CalendarDate day) {
		this.adapter = adapter;
		this.day = day;
	}

	@Override
	public void onClick(View v) {
		// Round-trip range mode keeps [outbound, return]: the outbound picker resets a one-day
		// list to the tap or replaces index 0, the return picker appends or replaces index 1; an
		// empty list is left as is, but the listener still fires.
		if (adapter.dateListener != null && adapter.rangeMode && adapter.roundTrip) {
			if (adapter.selectedDays.size() == 1 && adapter.outboundMode) {
				adapter.selectedDays.clear();
				adapter.selectedDays.add(day);
			} else if (adapter.selectedDays.size() == 1 && !adapter.outboundMode) {
				adapter.selectedDays.add(day);
			} else if (adapter.selectedDays.size() == 2 && adapter.outboundMode) {
				adapter.selectedDays.set(0, day);
			} else if (adapter.selectedDays.size() == 2 && !adapter.outboundMode) {
				adapter.selectedDays.set(1, day);
			}
			adapter.dateListener.onDateSelected(adapter.selectedDays, adapter.roundTrip,adapter.outboundMode);
		} else {
			ArrayList<CalendarDate> days = new ArrayList<CalendarDate>();
			days.add(day);
			adapter.selectedDays.clear();
			adapter.selectedDays.add(day);
			if (adapter.dateListener != null) {
				adapter.dateListener.onDateSelected(days, adapter.roundTrip,adapter.outboundMode);
			}
		}
	}

}
