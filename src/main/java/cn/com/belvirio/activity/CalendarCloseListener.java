/*
 * Closes the calendar page on click; this listener sets no result before finishing.
 */
package cn.com.belvirio.activity;

import android.view.View;

/**
 * 日历视图的时候点击离开的监听监听器。
 */
class CalendarCloseListener implements View.OnClickListener
{
    /** 外部类的引用 */
    final SelectCalendarActivity activity;

    /** 构建 */
    CalendarCloseListener(SelectCalendarActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Finishing returns to the calling page.
        activity.finish();
    }
}
