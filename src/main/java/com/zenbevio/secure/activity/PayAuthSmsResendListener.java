/*
 * Resend handler: it asks PayAuthSMS to send a new code to the card's bound phone, passing the
 * card number with its spaces removed and then encrypted, and then starts a fresh 60-second
 * countdown with one-second ticks.
 */
package com.zenbevio.secure.activity;

import android.view.View;

import com.zenbevio.secure.util.StringUtils;

class PayAuthSmsResendListener implements View.OnClickListener {
    final PayAuthSMS sms;

    PayAuthSmsResendListener(PayAuthSMS sms) {
        this.sms = sms;
    }

    @Override
    public void onClick(View view) {
        this.sms.sendSmsCode(this.sms.bankCard.getBind_phone(), StringUtils.encryptCardNumber(sms.bankCard.getCard_no().replaceAll(" ", "")));
        // A new timer object is stored on every click, so each resend restarts the full 60
        // seconds.
        this.sms.countdownTimer = new PayAuthSmsCountdownTimer(this.sms, 60000L, 1000L);
        this.sms.startCountdown();
    }
}
