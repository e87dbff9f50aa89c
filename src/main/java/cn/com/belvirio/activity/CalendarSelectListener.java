/*
 * Ends the calendar page as soon as the custom calendar reports a selection, sending back the
 * dates the calendar passed in rather than the adapter's static selection. The return-trip and
 * begin-day flags, the "REQUEST_CALENDAR" marker, and the activity's airline and cabin code go in
 * the same result intent.
 */
package cn.com.belvirio.activity;

import android.app.Activity;
import android.content.Intent;

import cn.com.belvirio.activity.common.model.CalendarDate;
import cn.com.belvirio.ui.CustomCalendar;

import java.util.ArrayList;

/**
 * 日期选择监听器
 */
class CalendarSelectListener implements CustomCalendar.DateSelectListener
{
    /** 外部类的引用 */
    final SelectCalendarActivity activity;

    CalendarSelectListener(SelectCalendarActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(ArrayList<CalendarDate> currentDate, boolean isTicketReturn, boolean isBeginDay)
    {
        Intent intent = new Intent();
        intent.putExtra("INTENT_DATE_KEY", currentDate);
        intent.putExtra("isTicketReturn", isTicketReturn);
        intent.putExtra("isBeginDay", isBeginDay);
        intent.putExtra("selectcalendar", "REQUEST_CALENDAR");
        intent.putExtra("INTENT_KEY_AIRLINE", activity.airline);
        intent.putExtra("INTENT_KEY_CW", activity.cabinCode);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
