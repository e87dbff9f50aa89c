/*
 * Click handler that opens SelectCalendarActivity to pick the begin date of a
 * CalendarRangeViewticket. It always sends the current begin date, and when endOffset is positive
 * it also sends a date string built from today. The picked date returns to the view's activity
 * under REQUEST_BEGIN.
 */
package cn.com.belvirio.ui;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.SelectCalendarActivity;
import cn.com.belvirio.utils.NetworkUtils;

import java.util.Date;

class BeginDatePickerClickListener  implements View.OnClickListener {
    final CalendarRangeViewticket calendarRangeView;

    BeginDatePickerClickListener(CalendarRangeViewticket calendarRangeView) {
        this.calendarRangeView = calendarRangeView;
    }

    public void onClick(View view) {
        // Marks that a calendar result for REQUEST_BEGIN is pending.
        calendarRangeView.awaitingResult = true;
        Intent intent = new Intent(calendarRangeView.activity, SelectCalendarActivity.class);
        intent.putExtra("INTENT_KEY_CAL_BEGIN_DATE", calendarRangeView.beginDate.getDateString());
        if (calendarRangeView.endOffset > 0) {
            Date today = new Date();
            // The offset is one less than endOffset, so endOffset 7 passes 6 to
            // NetworkUtils.formatDate together with today and the yyyy-MM-dd pattern.
            int dayOffset = calendarRangeView.endOffset - 1;
            intent.putExtra("INTENT_KEY_CAL_CUSTOME_BEGIN_END_DATE", NetworkUtils.formatDate(today, "yyyy-MM-dd", dayOffset));
        }
        calendarRangeView.activity.startActivityForResult(intent, CalendarRangeViewticket.REQUEST_BEGIN);
    }
}
