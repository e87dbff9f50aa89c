/*
 * Back-to-card-list handler on the bank chooser. When any card is bound, it closes all tracked
 * activities through ActivityFinisher, opens PayBankList, finishes this screen and plays a
 * slide-back animation. With no card bound, it shows the exit dialog instead.
 */
package com.zenbevio.secure.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.common.BaseActivity;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.util.ActivityFinisher;

import java.util.List;

class PayChooseBankListListener implements View.OnClickListener {
    final PayChooseBank bank;

    PayChooseBankListListener(PayChooseBank bank) {
        this.bank = bank;
    }

    @Override
    public void onClick(View view) {
        List<BankCard> bindList = BaseActivity.getBindCardInfo();
        // An empty list leads to the exit dialog, since PayBankList would have no card to show.
        if (bindList.size() > 0) {
            ActivityFinisher.finishAll();
            Intent intent = new Intent(this.bank, PayBankList.class);
            this.bank.startActivity(intent);
            this.bank.finish();
            this.bank.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else {
            Dialog dialog = this.bank.createExitDialog(this.bank, this.bank.inflater);
            dialog.show();
        }
    }
}
