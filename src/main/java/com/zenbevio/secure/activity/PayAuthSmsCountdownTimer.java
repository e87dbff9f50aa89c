/*
 * Countdown that drives the resend button on PayAuthSMS: each tick rewrites the button label with
 * the whole seconds left, and when it finishes the button is re-enabled and given its resend
 * drawable, blue text and a "resend" label.
 */
package com.zenbevio.secure.activity;

import android.os.CountDownTimer;

import com.zenbevio.secure.customize.umessage.R;

class PayAuthSmsCountdownTimer extends CountDownTimer {
    final PayAuthSMS sms;

    public PayAuthSmsCountdownTimer(PayAuthSMS sms, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.sms = sms;
    }

    @Override
    public void onFinish() {
        this.sms.resendButton.setEnabled(true);
        this.sms.resendButton.setBackgroundDrawable(this.sms.getResources().getDrawable(R.drawable.btn_resend));
        this.sms.resendButton.setTextColor(this.sms.getResources().getColor(R.color.blue));
        this.sms.resendButton.setText("重新发送");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,400 ms left shows as 59 and the last tick under one
        // second shows 0.
        millisUntilFinished = millisUntilFinished / 1000;
        String title = String.format(this.sms.getResources().getString(R.string.resend_sms_title), new Object[]{millisUntilFinished});
        this.sms.resendButton.setText(title);
    }
}
