/*
 * Confirm on the bank chooser: takes the checked card type and the bank code of the selected row
 * from creditCards or debitCards. It then opens PayBankInfo for result (request code 1) with the
 * type label and bank code as extras.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.customize.umessage.R;
import com.zenbevio.secure.domain.BankCard;
import com.zenbevio.secure.domain.BankCardEnum;
import com.zenbevio.secure.util.StringUtils;

class PayChooseBankConfirmListener implements View.OnClickListener {
    final PayChooseBank bank;

    PayChooseBankConfirmListener(PayChooseBank bank) {
        this.bank = bank;
    }

    @Override
    public void onClick(View view) {
        int viewId = this.bank.mainButtons.getCheckedRadioButtonId();
        // letter stays empty when neither button is checked. The fallback below then uses the
        // debit list, because only the credit label selects the credit list.
        String letter = "";
        String bank_code = "";
        if (viewId == R.id.credit_card_rbtn) {
            letter = "信用卡支付";
            int selected_position = this.bank.bankAdapter.getSelectedPosition();
            // The adapter's selected position must be a valid index into creditCards; the item
            // click listener stores the tapped position minus 2.
            BankCard bankCard = (BankCard) this.bank.creditCards.get(selected_position);
            bank_code = bankCard.getBank_code();
        } else if (viewId == R.id.debit_card_rbtn) {
            letter = "借记卡支付";
            int selected_position = this.bank.bankAdapter.getSelectedPosition();
            BankCard bankCard = (BankCard) this.bank.debitCards.get(selected_position);
            bank_code = bankCard.getBank_code();
        }

        //如果没有选,默认取第一个code
        if (StringUtils.isEmpty(bank_code)) {
            if ("信用卡支付".equals(letter)) {
                // Example: a credit bank with an empty code is sent with the code of the first
                // BankCardEnum credit entry.
                bank_code = BankCardEnum.getCreditList().get(0).getCode();
            } else {
                bank_code = BankCardEnum.getDebitList().get(0).getCode();
            }
        }

        Intent intent = new Intent(this.bank, PayBankInfo.class);
        intent.putExtra("bank_type", letter);
        intent.putExtra("bank_code", bank_code);
        this.bank.startActivityForResult(intent, 1);
        this.bank.overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }
}
