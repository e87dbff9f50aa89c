/*
 * Click handler that opens SelectCalendarActivity to pick the end date of a
 * CalendarRangeViewticket. It sends the current begin date and an end flag whose value is the same
 * string as its key. When beginOffset is positive, it also sends a limit date counted from the
 * begin date.
 */
package cn.com.belvirio.ui;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.SelectCalendarActivity;
import cn.com.belvirio.utils.NetworkUtils;

class EndDatePickerClickListener   implements View.OnClickListener {
    final CalendarRangeViewticket calendarRangeView;

    EndDatePickerClickListener(CalendarRangeViewticket calendarRangeView) {
        this.calendarRangeView = calendarRangeView;
    }

    public void onClick(View view) {
        // This is set before the activity is launched, so that the view treats the next calendar
        // result as one it asked for.
        calendarRangeView.awaitingResult = true;
        Intent intent = new Intent(calendarRangeView.activity, SelectCalendarActivity.class);
        intent.putExtra("INTENT_KEY_CAL_BEGIN_DATE", calendarRangeView.beginDate.getDateString());
        intent.putExtra("INTENT_KEY_CAL_END_FLAG", "INTENT_KEY_CAL_END_FLAG");
        if (calendarRangeView.beginOffset > 0) {
            // Counting is from the begin date, not from today: beginOffset 3 adds 2 days to the
            // begin date string in yyyy-MM-dd form.
            int dayOffset = calendarRangeView.beginOffset - 1;
            intent.putExtra("INTENT_KEY_CAL_CUSTOME_END_DATE", NetworkUtils.addDays(calendarRangeView.beginDate.getDateString(), "yyyy-MM-dd", dayOffset));
        }
        // REQUEST_END keeps this result apart from the begin-date pick, which uses REQUEST_BEGIN.
        calendarRangeView.activity.startActivityForResult(intent, CalendarRangeViewticket.REQUEST_END);
    }
}
