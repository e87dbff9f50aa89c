/*
 * Shows a year-and-month picker as a dialog holding two list views, with years 2013 to 2024 and
 * months 1 to 12, and reports the chosen pair through a callback. Each show call dismisses any
 * dialog still on screen and builds a fresh dialog and content view. It wires adapters, scroll
 * listeners and click handling through initDataView, and only then applies the requested year and
 * month. The selection lives in mYear and mMonth, which setYear and setMonth update together with
 * the list position, and the OK icon passes them to the registered DateViewInterface.
 */
package com.zenbevio.secure.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbevio.secure.customize.umessage.R;

/**
 * 选择日期的弹出框，只有年和月
 */
public class DateView implements View.OnClickListener {

    private static final int EMPTY_HEADER_COUNT = 2;

    private static final int EMPTY_FOOTER_COUNT = 2;

    private static final int ITEM_HEIGHT = 40;

    private static final int YEAR_START = 2013;

    private static final int YEAR_END = 2024;

    private static final int MONTH_START = 1;

    private static final int MONTH_END = 12;

    private Dialog mDialog = null;

    private Context mContext = null;

    private View mCloseIcon = null;

    private View mOkIcon = null;

    private View mDataView = null;

    private ListView mYearList = null;

    private DateAdapter mYearAdapter = null;

    private ListView mMonthList = null;

    private DateAdapter mMonthAdapter = null;

    /**
     * These hold the clamped selection returned by getYear and getMonth; before the first show
     * they read as the start of each range.
     */
    private int mYear = YEAR_START;

    private int mMonth = MONTH_START;

    private View mMask = null;

    private DateViewInterface mDateViewInterface = null;

    private TextView mTitle = null;

    /**
     * This must run after mDataView is inflated, since every view is looked up from it. The
     * adapters and scroll listeners receive this instance and the context passed here.
     */
    private void initDataView(Context context, int year, int month) {
        mYearList = (ListView) mDataView.findViewById(R.id.date_year_list);
        mMonthList = (ListView) mDataView.findViewById(R.id.date_month_list);
        mCloseIcon = mDataView.findViewById(R.id.date_close);

        mOkIcon = mDataView.findViewById(R.id.date_ok);
        mMask = mDataView.findViewById(R.id.dat_mask);
        mTitle = (TextView) mDataView.findViewById(R.id.date_title);
        mYearAdapter = new YearWheelAdapter(this, mContext, YEAR_START, YEAR_END);
        mMonthAdapter = new MonthWheelAdapter(this, mContext, MONTH_START, MONTH_END);
        mYearList.setAdapter(mYearAdapter);
        mMonthList.setAdapter(mMonthAdapter);
        mYearList.setOnScrollListener(new YearScrollListener(this, context));
        mMonthList.setOnScrollListener(new MonthScrollListener(this, context));

        mMask.setOnClickListener(this);
        mCloseIcon.setOnClickListener(this);
        mOkIcon.setOnClickListener(this);
    }

    public int getMonth() {
        return mMonth;
    }

    public int getYear() {
        return mYear;
    }

    public void hide() {
        if (null != mDialog) {
            mDialog.dismiss();
        }
    }

    /**
     * The OK icon fires the callback before hiding, so the listener sees the values currently
     * held. The close icon and the mask only hide, with no callback.
     */
    @Override
    public void onClick(View v) {
        if (v == mCloseIcon) {
            hide();
        } else if (v == mOkIcon) {
            if (null != mDateViewInterface) {
                mDateViewInterface.onChange(getYear(), getMonth());
            }
            hide();
        } else if (v == mMask) {
            hide();
        }
    }

    public void setDateViewInterface(DateViewInterface dateViewInterface) {
        mDateViewInterface = dateViewInterface;
    }

    /**
     * Clamps the month into 1..12 before selecting its row, so 0 selects row 0 and 13 selects row
     * 11. The lists exist only after show, so calling this earlier fails on mMonthList.
     */
    public void setMonth(int month) {
        if (month < MONTH_START) {
            month = MONTH_START;
        } else if (month > MONTH_END) {
            month = MONTH_END;
        }
        mMonthList.setSelection(month - MONTH_START);
        mMonth = month;
        updateTitle();
    }

    /**
     * Years are clamped the same way: 2030 becomes 2024 and selects row 2024 - 2013 = 11.
     */
    public void setYear(int year) {
        if (year < YEAR_START) {
            year = YEAR_START;
        } else if (year > YEAR_END) {
            year = YEAR_END;
        }
        mYearList.setSelection(year - YEAR_START);
        mYear = year;
        updateTitle();
    }

    public void show(Activity context, int year, int month) {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mContext = context;
        mDialog = new Dialog(mContext, R.style.date_dialog);
        mDataView = LayoutInflater.from(context).inflate(R.layout.date_view, null);
        initDataView(mContext, year, month);
        mDialog.setContentView(mDataView);
        mDialog.show();
        setYear(year);
        setMonth(month);
    }

    public void updateTitle() {
    }

    /**
     * 日期选择控件回调类
     */
    public static abstract class DateViewInterface {

        /**
         * 控件修改之后回调
         * @param year 年
         * @param month 月
         */
        public abstract void onChange(int year, int month);

    }
}
