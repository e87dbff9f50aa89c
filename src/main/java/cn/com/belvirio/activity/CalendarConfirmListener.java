/*
 * Returns the calendar choice to the calling page. The dates come from CalendarAdapter's static
 * selectedDays, which all adapter instances share, and the airline and cabin code are echoed back
 * unchanged from the activity.
 */
package cn.com.belvirio.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.my12580.adapter.CalendarAdapter;

/**
 * 日历确认点击监听器。
 */
class CalendarConfirmListener implements View.OnClickListener
{
    /** 外部类的引用 */
    final SelectCalendarActivity activity;

    /** 构建 */
    CalendarConfirmListener(SelectCalendarActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent();
        intent.putExtra("INTENT_DATE_KEY", CalendarAdapter.selectedDays);
        intent.putExtra("INTENT_KEY_AIRLINE", activity.airline);
        intent.putExtra("INTENT_KEY_CW", activity.cabinCode);
        // RESULT_OK must be set before finish() so that the caller receives this intent.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
