/*
 * Pay button on the bound-card list. It needs at least one bound card and a selected row, and
 * shows a toast for either missing. A new SMS code for the card's bound phone, with the encrypted
 * card number, is requested in two cases: no send was made in the last 60 seconds, or the phone
 * differs from the one last used (list.text). Otherwise the earlier code is still valid for that
 * phone, and PayAuthSMS opens for result (request code 3) with the selected card.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.zenbevio.secure.customize.umessage.R;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.util.StringUtils;

import java.io.Serializable;
import java.util.List;

class PayBankListSelectListener implements View.OnClickListener {
    final PayBankList list;

    PayBankListSelectListener(PayBankList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        List<BankCard> bindList = PayBankList.getBindCardInfo();
        if (bindList.size() == 0) {
            Toast.makeText(this.list, "您还未绑定银行卡", Toast.LENGTH_LONG).show();
        } else {
            int index = this.list.cardAdapter.getSelectedPosition();
            if (index == -1) {
                Toast.makeText(this.list, "您还未选择支付银行卡", Toast.LENGTH_LONG).show();
            } else {
                // The adapter position indexes bindList here but list.cards further down, so both
                // lists must keep the same order.
                BankCard bankCard = bindList.get(index);
                long send_sms_by_minitus = this.list.getLocalCachePrefs().getLong("12580_send_sms_by_minitus", 0);
                long rt = 0;
                if (send_sms_by_minitus == 0) {
                    rt = 0;
                } else {
                    rt = SystemClock.elapsedRealtime() - send_sms_by_minitus;
                }
                // Example: a send stored at 200,000 ms with the clock now at 250,000 gives rt
                // 50,000, which is still inside the window, so the phone comparison below decides.
                if (send_sms_by_minitus == 0 || rt > 60000L) {
                    this.list.submitButton.setEnabled(false);
                    // The phone is recorded before the request, so a second tap for the same card
                    // within 60 seconds goes straight to the SMS screen.
                    this.list.text = bankCard.getBind_phone();
                    this.list.requestSmsCode(bankCard.getBind_phone(), StringUtils.encryptCardNumber(bankCard.getCard_no()));
                } else if (!this.list.text.equals(bankCard.getBind_phone())) {
                    this.list.submitButton.setEnabled(false);
                    this.list.text = bankCard.getBind_phone();
                    this.list.requestSmsCode(bankCard.getBind_phone(), StringUtils.encryptCardNumber(bankCard.getCard_no()));
                } else {
                    Intent intent = new Intent(this.list, PayAuthSMS.class);
                    intent.putExtra("turn_prepage", PayBankList.TAG);
                    intent.putExtra("PAY_CARD_REQ", (Serializable) this.list.cards.get(this.list.cardAdapter.getSelectedPosition()));
                    this.list.startActivityForResult(intent, 3);
                    this.list.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                }
            }
        }
    }
}
