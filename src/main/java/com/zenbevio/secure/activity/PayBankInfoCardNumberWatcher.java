/*
 * Reformats the card-number field after every edit through StringUtils.formatCardNumber. The
 * formatted text is saved in PayBankInfo.lastCardNumber before setText is called. setText fires
 * this watcher again, and that second pass finds the text equal to the saved value, so it only
 * moves the cursor to the end and does not loop.
 */
package com.zenbevio.secure.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenbevio.secure.util.StringUtils;

class PayBankInfoCardNumberWatcher implements TextWatcher {
    final PayBankInfo info;

    PayBankInfoCardNumberWatcher(PayBankInfo info) {
        this.info = info;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String number = this.info.bankCardNo.getText().toString();
        // lastCardNumber must be non-null before the first edit, because equals is called on it.
        String last = this.info.lastCardNumber;
        if (!last.equals(number)) {
            number = StringUtils.formatCardNumber(number);
            this.info.lastCardNumber = number;
            if (s.toString().length() > 0) {
                this.info.bankCardNo.setSelection(s.toString().length() - 1);
            }
            this.info.bankCardNo.setText(number);
        } else if (s.toString().length() > 0) {
            this.info.bankCardNo.setSelection(s.toString().length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
