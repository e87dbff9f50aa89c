/*
 * Reformats the phoneMobile field after every edit through StringUtils.formatFirstField. The last
 * formatted text is kept in this watcher's own field. When setText re-fires the watcher, the text
 * matches that field, so the second pass only puts the cursor at the end instead of formatting
 * again.
 */
package com.zenbevio.secure.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenbevio.secure.util.StringUtils;

class PayBankInfoFirstFieldWatcher implements TextWatcher {
    final PayBankInfo info;
    /**
     * Starts empty, so the first non-empty edit is always formatted.
     */
    private String last;

    PayBankInfoFirstFieldWatcher(PayBankInfo info) {
        this.info = info;
        this.last = "";
    }


    @Override
    public void afterTextChanged(Editable s) {
        String number = this.info.phoneMobile.getText().toString();
        if (!this.last.equals(number)) {
            number = StringUtils.formatFirstField(number);
            this.last = number;
            if (s.toString().length() > 0) {
                this.info.phoneMobile.setSelection(s.toString().length() - 1);
            }
            this.info.phoneMobile.setText(number);
        } else if (s.toString().length() > 0) {
            this.info.phoneMobile.setSelection(s.toString().length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
