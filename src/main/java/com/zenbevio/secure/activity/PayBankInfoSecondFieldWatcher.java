/*
 * Reformats the idCardNo field after every edit through StringUtils.formatSecondField. The last
 * formatted text is kept in this watcher's own field. The pass triggered by its own setText
 * matches that text, so it only moves the cursor to the end and never formats twice.
 */
package com.zenbevio.secure.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenbevio.secure.util.StringUtils;

class PayBankInfoSecondFieldWatcher implements TextWatcher {
    final PayBankInfo info;
    /**
     * Starts empty, so the first non-empty edit is always formatted.
     */
    private String last;

    PayBankInfoSecondFieldWatcher(PayBankInfo info) {
        this.info = info;
        this.last = "";
    }

    @Override
    public void afterTextChanged(Editable s) {
        String mm_yy = this.info.idCardNo.getText().toString();
        if (!this.last.equals(mm_yy)) {
            mm_yy = StringUtils.formatSecondField(mm_yy);
            this.last = mm_yy;
            if (s.toString().length() > 0) {
                this.info.idCardNo.setSelection(s.toString().length() - 1);
            }
            this.info.idCardNo.setText(mm_yy);
        } else if (s.toString().length() > 0) {
            this.info.idCardNo.setSelection(s.toString().length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
