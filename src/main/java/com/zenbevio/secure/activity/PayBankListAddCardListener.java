/*
 * Add-card button on the bound-card list: opens PayChooseBank for result (request code 2), passes
 * PayBankList.TAG as turn_prepage and plays the slide_left/slide_right transition.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.customize.umessage.R;

class PayBankListAddCardListener implements View.OnClickListener {
    final PayBankList list;

    PayBankListAddCardListener(PayBankList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.list, PayChooseBank.class);
        intent.putExtra("turn_prepage", PayBankList.TAG);
        this.list.startActivityForResult(intent, 2);
        this.list.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }
}
