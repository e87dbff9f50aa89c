/*
 * Click handler that opens the About activity from the bound-card list, using PayBankList as the
 * launching context.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.view.View;

class PayBankListAboutListener implements View.OnClickListener {
    final PayBankList list;

    PayBankListAboutListener(PayBankList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.list, About.class);
        this.list.startActivity(intent);
    }
}
