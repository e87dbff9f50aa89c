/*
 * Click handler that opens the About activity from the bank-info screen, using PayBankInfo as the
 * launching context.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.view.View;

class PayBankInfoAboutListener implements View.OnClickListener {
    final PayBankInfo info;

    PayBankInfoAboutListener(PayBankInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.info, About.class);
        this.info.startActivity(intent);
    }
}
