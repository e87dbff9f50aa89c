/*
 * Date-set handler for the birthday picker on the add-passenger screen. It zero-pads the picked
 * month and day, then writes either year-month-day into the birthday field or, when the year falls
 * outside a range measured from the base year, one of the two texts the caller supplied.
 */
package cn.com.belvirio.activity.fight;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class PassengerDateSetListener implements DatePickerDialog.OnDateSetListener {
    final AddPassengerInfoActivity activity;
    /**
     * Base year for the range check; accepted years run from baseYear - 12 to baseYear - 2
     * inclusive, and only the year is compared, never the month or day.
     */
    private final int baseYear;
    /**
     * Text shown when the picked year is later than baseYear - 2.
     */
    private final String futureDateText;
    /**
     * Text shown when the picked year is earlier than baseYear - 12.
     */
    private final String pastDateText;

    PassengerDateSetListener(AddPassengerInfoActivity activity, int mCurrentYear, String material, String materialTwo) {
        this.activity = activity;
        this.baseYear = mCurrentYear;
        this.futureDateText = material;
        this.pastDateText = materialTwo;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        String month;
        // monthOfYear is zero-based, so a picked value of 2 becomes "03"; likewise a day of 5
        // becomes "05".
        if (monthOfYear + 1 < 10) {
            month = "0" + Integer.toString(monthOfYear + 1);
        } else {
            month = Integer.toString(monthOfYear + 1);
        }
        String day;
        if (dayOfMonth < 10) {
            day = "0" + Integer.toString(dayOfMonth);
        } else {
            day = Integer.toString(dayOfMonth);
        }
        // Years outside the allowed range show a hint text instead of the date
        if (year > this.baseYear - 2) {
            // A year such as baseYear - 1 lands here.
            this.activity.birthdayEdit.setText(this.futureDateText);
        } else if (year < this.baseYear && this.baseYear - year > 12) {
            this.activity.birthdayEdit.setText(this.pastDateText);
        } else {
            this.activity.birthdayEdit.setText(new StringBuilder(String.valueOf(year)).append("-").append(month).append("-").append(day).toString());
        }
    }
}
