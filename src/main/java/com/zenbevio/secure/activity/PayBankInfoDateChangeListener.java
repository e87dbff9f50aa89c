package com.zenbevio.secure.activity;

import com.zenbevio.secure.widget.DateView;

class PayBankInfoDateChangeListener extends DateView.DateViewInterface {
    final PayBankInfo info;

    PayBankInfoDateChangeListener(PayBankInfo info) {
        this.info = info;
    }

    @Override
    public void onChange(int year, int month) {
        StringBuilder sbuf = new StringBuilder();
        // The display reads month then year with Chinese labels. The stored value is year then
        // twoDigits(month), with no separator.
        sbuf.append(this.info.twoDigits(month)).append("月  / ").append(year).append("年");
        this.info.endDate.setText(sbuf.toString());
        // The builder is cleared and reused for the stored value.
        sbuf.setLength(0);
        sbuf.append(year).append(this.info.twoDigits(month));
        this.info.endDateValue.setText(sbuf.toString());
    }
}
