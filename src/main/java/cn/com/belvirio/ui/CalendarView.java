/*
 * Shows one date as day, month and weekday labels. setDate, setToday and setTomorrow each store a
 * date in the date field and write its labels, and getDateString returns that stored date's
 * string, so one of those three must run first.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.common.model.CalendarDate;

import java.util.Calendar;

public class CalendarView extends RelativeLayout {

    TextView dayView, monthView, weekView;
    CalendarDate date;
    Context context;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {

    }

    public void setDate(CalendarDate date) {
        if (dayView == null) {
            initViews();
        }
        this.date = date;
        dayView.setText(date.getDayLabel());
        monthView.setText(date.getMonthLabel());
        weekView.setText(date.getWeekLabel());
    }

    public void setToday() {
        if (dayView == null) {
            initViews();
        }
        date = buildToday();
        dayView.setText(date.getDayLabel());
        monthView.setText(date.getMonthLabel());
        weekView.setText(date.getWeekLabel());
    }

    public void setTomorrow() {
        if (dayView == null) {
            initViews();
        }
        date = buildTomorrow();
        dayView.setText(date.getDayLabel());
        monthView.setText(date.getMonthLabel());
        weekView.setText(date.getWeekLabel());
    }

    /**
     * Reads the last stored date; it fails with a null date if no setter has run yet.
     */
    public String getDateString() {
        return date.getDateString();
    }

    /**
     * Also assigns the date field as a side effect. The month is shifted from the zero-based
     * Calendar.MONTH, and the string is not padded, so month 7 day 3 gives year-7-3.
     */
    private CalendarDate buildToday() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        date = new CalendarDate(year, month, day, year + "-" + month + "-" + day, true);
        return date;
    }

    /**
     * Built the same way as buildToday but from the current time plus one day, and it also
     * overwrites the date field.
     */
    private CalendarDate buildTomorrow() {
        Calendar calendar = Calendar.getInstance();
        // roll over month and year ends
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        date = new CalendarDate(year, month, day, year + "-" + (month) + "-" + day, true);
        return date;
    }

}
