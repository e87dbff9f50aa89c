/*
 * Next button on the card-entry screen. Once validateInput passes, it joins the phone, card number
 * and ID number with their separators removed and hashes them into a key. It also reads the time
 * of the last SMS send from local prefs. A new code is requested unless one was sent under 60
 * seconds ago for the same key. In that case the code already sent is reused, and PayAuthSMS opens
 * for result (request code 3) with the built bank card.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.zenbevio.secure.customize.umessage.R;
import com.zenbevio.secure.util.ActivityHelper;
import com.zenbevio.secure.util.StringUtils;

class PayBankInfoNextListener implements View.OnClickListener {
    final PayBankInfo info;

    PayBankInfoNextListener(PayBankInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        if (this.info.validateInput()) {
            // A value of 0 means no send has been recorded. Any other value is subtracted from
            // elapsedRealtime, so it must have been stored from that same clock.
            long send_sms_by_minitus = this.info.getLocalCachePrefs().getLong("12580_send_sms_by_minitus", 0);
            long sendTime = 0;
            if (send_sms_by_minitus == 0) {
                sendTime = 0;
            } else {
                sendTime = SystemClock.elapsedRealtime() - send_sms_by_minitus;
            }
            ActivityHelper helper = new ActivityHelper();
            String key = helper.hashKey(this.info.phoneMobile.getText().toString().replaceAll("-", "") + this.info.bankCardNo.getText().toString().replaceAll(" ", "") + this.info.idCardNo.getText().toString().replaceAll(" ", ""));
            boolean check = false;
            // Example: a send stored at 100,000 ms with the clock now at 130,000 gives sendTime
            // 30,000, which is inside the window, so the key comparison decides. At 170,000 ms
            // sendTime is 70,000 and a new code is sent.
            if (send_sms_by_minitus == 0 || sendTime > 60000L) {
                check = false;
            } else {
                if (!this.info.lastSmsKey.equals(key)) {
                    check = false;
                } else {
                    check = true;
                }
            }
            if (!check) {
                this.info.submitButton.setEnabled(false);
                // The key is saved before the request so that another tap within 60 seconds with
                // the same inputs goes to the SMS screen instead of sending again.
                this.info.lastSmsKey = key;
                this.info.sendSmsCode(this.info.phoneMobile.getText().toString().replaceAll("-", ""), StringUtils.encryptCardNumber(this.info.bankCardNo.getText().toString().replaceAll(" ", "").trim()));
            } else {
                Intent intent = new Intent(this.info, PayAuthSMS.class);
                intent.putExtra("turn_prepage", PayBankInfo.TAG);
                intent.putExtra("PAY_CARD_REQ", this.info.buildBankCard());
                this.info.startActivityForResult(intent, 3);
                this.info.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
            }
        }
    }
}
