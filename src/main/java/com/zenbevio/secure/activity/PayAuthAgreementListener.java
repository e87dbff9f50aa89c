/*
 * Click handler for the SMS-authorization screen that opens the Agreement activity, using the
 * PayAuthSMS instance as the launching context.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.view.View;

class PayAuthAgreementListener implements View.OnClickListener {
    final PayAuthSMS sms;

    PayAuthAgreementListener(PayAuthSMS sms) {
        this.sms = sms;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.sms, Agreement.class);
        this.sms.startActivity(intent);
    }
}
