/*
 * Shows a begin date, and in range mode an end date, as day, month and weekday labels inside a
 * RelativeLayout whose children come from its layout. setRange or setTodayMode stores the begin
 * date and mode. updateViews then binds the child views on first use, derives the end date as the
 * day after the begin date in range mode, and hides the end half in single mode. Taps on either
 * half go to picker click listeners. The host activity must forward results to onActivityResult,
 * which stores the picked date and redraws through refreshViews without recomputing a chosen end
 * date.
 */
package cn.com.belvirio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.CalendarDate;

import java.util.Calendar;
import java.util.List;

public class CalendarRangeViewticket extends RelativeLayout {

    TextView beginDayView, beginMonthView, beginWeekView;
    TextView endDayView, endMonthView, endWeekView;
    View arrowView, beginLayout, endLayout;
    public final static int MODE_SINGLE = 0, MODE_RANGE = 1;
    CalendarDate beginDate;
    CalendarDate endDate;
    public int beginOffset, endOffset;

    /**
     * Request codes that onActivityResult accepts; REQUEST_BEGIN replaces the begin date and
     * resets the end, while REQUEST_END replaces only the end.
     */
    public static final int REQUEST_BEGIN = 2001;
    public static final int REQUEST_END = 2002;
    private int rangeMode = MODE_SINGLE;
    /**
     * Only onActivityResult reads and clears this flag; a result that arrives while it is false is
     * dropped.
     */
    boolean awaitingResult = false;
    Activity activity;

    /**
     * The context is cast to Activity, so creating this view with any other kind of context throws
     * ClassCastException.
     */
    public CalendarRangeViewticket(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
    }

    /**
     * Looks children up by id, so it can only succeed once the children are attached; updateViews
     * calls it lazily for that reason.
     */
    private void initViews() {
        beginDayView = (TextView) findViewById(R.id.tv_calnedar_view_begin_day);
        beginMonthView = (TextView) findViewById(R.id.tv_calnedar_view_begin_month);
        beginWeekView = (TextView) findViewById(R.id.tv_calnedar_view_begin_week);
        endDayView = (TextView) findViewById(R.id.tv_calnedar_view_end_day);
        endMonthView = (TextView) findViewById(R.id.tv_calnedar_view_end_month);
        endWeekView = (TextView) findViewById(R.id.tv_calnedar_view_end_week);
        arrowView = findViewById(R.id.img_calendar_arrow);
        beginLayout = findViewById(R.id.layout_calendar_begin);
        beginLayout.setOnClickListener(new BeginDatePickerClickListener(this));
        endLayout = findViewById(R.id.layout_calendar_end);
        endLayout.setOnClickListener(new EndDatePickerClickListener(this));
    }

    /**
     * Only the begin date is taken; in range mode updateViews replaces endDate with the day after
     * it.
     */
    public void setRange(CalendarDate date, int mode) {
        rangeMode = mode;
        beginDate = date;
        updateViews(mode);
    }

    public void setTodayMode(int mode) {
        beginDate = createToday();
        updateViews(mode);
    }

    private void updateViews(int mode) {
        rangeMode = mode;
        // A null beginDayView marks that the views have not been bound yet.
        if (beginDayView == null) {
            initViews();
        }
        beginDayView.setText(beginDate.getDayLabel());
        beginMonthView.setText(beginDate.getMonthLabel());
        beginWeekView.setText(beginDate.getWeekLabel());
        if (mode == MODE_RANGE) {
            // Any earlier end date is discarded here, so every change of begin date through this
            // path resets the end to the next day.
            endDate = beginDate.getNextDay();
            endDayView.setText(endDate.getDayLabel());
            endMonthView.setText(endDate.getMonthLabel());
            endWeekView.setText(endDate.getWeekLabel());
            arrowView.setVisibility(View.VISIBLE);
            endLayout.setVisibility(View.VISIBLE);
        }
        else {
            arrowView.setVisibility(View.GONE);
            endLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike updateViews, it keeps endDate and never binds views. It therefore needs updateViews
     * to have run first and, in range mode, a non-null endDate.
     */
    private void refreshViews() {
        beginDayView.setText(beginDate.getDayLabel());
        beginMonthView.setText(beginDate.getMonthLabel());
        beginWeekView.setText(beginDate.getWeekLabel());
        if (rangeMode == MODE_RANGE) {
            endDayView.setText(endDate.getDayLabel());
            endMonthView.setText(endDate.getMonthLabel());
            endWeekView.setText(endDate.getWeekLabel());
            arrowView.setVisibility(View.VISIBLE);
            endLayout.setVisibility(View.VISIBLE);
        }
        else {
            arrowView.setVisibility(View.GONE);
            endLayout.setVisibility(View.GONE);
        }
    }

    public String getBeginDateString() {
        return beginDate.getDateString();
    }


    public String getBeginDateText() {
        return beginDate.getDateString();
    }

    public String getEndDateString() {
        return endDate.getDateString();
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1. The date string is not padded, so day 3 of month
     * 7 yields year-7-3.
     */
    public static CalendarDate createToday() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        CalendarDate today = new CalendarDate(year, month, day, year + "-" + month + "-" + day, true);
        return today;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (awaitingResult) {
            awaitingResult = false;
        } else
            return;
        // A cancelled reply or an unknown request code is ignored, even though the flag has
        // already been cleared.
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_BEGIN || requestCode == REQUEST_END)) {
            // A RESULT_OK reply carries the picked dates under INTENT_DATE_KEY; the first one is
            // taken.
            CalendarDate date = ((List<CalendarDate>) data.getExtras().getSerializable("INTENT_DATE_KEY")).get(0);

            // Picking a new begin date moves the end to the following day; picking an end date
            // leaves the begin date untouched.
            if (requestCode == REQUEST_BEGIN) {
                beginDate = date;
                endDate = beginDate.getNextDay();
            } else
                endDate = date;
            refreshViews();
        }
    }

}
