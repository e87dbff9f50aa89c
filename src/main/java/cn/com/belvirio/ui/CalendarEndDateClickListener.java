/*
 * On click, clears the calendar's holiday name and logs the canSelect flag. It then moves to the
 * next month, but only while canSelect is true.
 */
package cn.com.belvirio.ui;

import android.view.View;

import cn.com.belvirio.utils.LogUtils;

class CalendarEndDateClickListener implements View.OnClickListener
{
    final CustomCalendar owner;

    CalendarEndDateClickListener(CustomCalendar senderRef) { 
		owner = senderRef;
	}

	@Override
	public void onClick(View v)
    {
        owner.holidayName = null;
        LogUtils.log(CustomCalendar.TAG, new Object[]{
            owner.canSelect + "enddate4444444444" }
        );
        if(owner.canSelect)
            owner.showNextMonth();
    }
}
