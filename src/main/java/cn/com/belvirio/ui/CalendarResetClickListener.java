/*
 * On click, clears the calendar's holiday name, sets canSelect back to true and moves the calendar
 * to the previous month.
 */
package cn.com.belvirio.ui;

import android.view.View;

class CalendarResetClickListener implements View.OnClickListener
{
    final CustomCalendar owner;

    CalendarResetClickListener(CustomCalendar senderRef) {
		owner = senderRef;
	}

	@Override
	public void onClick(View v)
    {
        owner.holidayName = null;
        owner.canSelect = true;
        owner.showPrevMonth();
    }
}
