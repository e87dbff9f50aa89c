/*
 * Confirms the SMS step: a code that is non-empty and at least six characters long is written onto
 * the shared bank card, which is handed to payWithCard; anything shorter gets a toast asking for a
 * valid SMS code.
 */
package com.zenbevio.secure.activity;

import android.view.View;
import android.widget.Toast;

import com.zenbevio.secure.util.StringUtils;

class PayAuthSmsConfirmListener implements View.OnClickListener {
    final PayAuthSMS sms;

    PayAuthSmsConfirmListener(PayAuthSMS sms) {
        this.sms = sms;
    }

    @Override
    public void onClick(View view) {
        String sms_code = this.sms.smsCode.getText().toString();
        if (!StringUtils.isEmpty(sms_code) && sms_code.length() >= 6) {
            // Disabled before paying so that a second tap cannot start another payment; nothing in
            // this listener turns it back on.
            this.sms.payButton.setEnabled(false);
            this.sms.bankCard.setSms_code(sms_code);
            this.sms.payWithCard(this.sms.bankCard);
        } else {
            Toast.makeText(this.sms, "请输入有效的短信验证码", Toast.LENGTH_LONG).show();
        }
    }
}
