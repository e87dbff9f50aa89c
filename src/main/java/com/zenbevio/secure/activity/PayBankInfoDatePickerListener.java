/*
 * Opens the expiry-date picker. It stops the soft keyboard from opening for endDate and hides any
 * keyboard already showing. It creates one DateView on first use, wires it to the activity's
 * dateViewListener and reuses it on later clicks. The picker is preset to the year and month
 * parsed from endDateValue with the activity's dateFormat.
 */
package com.zenbevio.secure.activity;

import android.text.InputType;
import android.view.View;

import com.zenbevio.secure.util.StringUtils;
import com.zenbevio.secure.widget.DateView;

class PayBankInfoDatePickerListener implements View.OnClickListener {
    final PayBankInfo info;

    PayBankInfoDatePickerListener(PayBankInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // Input type 0 keeps the soft keyboard from opening for endDate.
        this.info.endDate.setInputType(InputType.TYPE_NULL);
        this.info.hideKeyboard();
        if (this.info.dateView == null) {
            this.info.dateView = new DateView();
            this.info.dateView.setDateViewInterface(this.info.dateViewListener);
        }
        String date = this.info.endDateValue.getText().toString().trim();
        int year = StringUtils.parseYear(date, this.info.dateFormat);
        int month = StringUtils.parseMonth(date, this.info.dateFormat);
        // The picker receives the parsed month plus one, so a parsed value of 4 is shown as month
        // 5.
        this.info.dateView.show(this.info, year, month + 1);
    }
}
