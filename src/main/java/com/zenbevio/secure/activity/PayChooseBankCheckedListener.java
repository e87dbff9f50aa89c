/*
 * Switches the bank list between credit and debit banks when the card-type radio selection
 * changes. For the checked type it swaps the adapter's items to the matching list, selects the
 * first row and refreshes the view. The checked button's label turns blue and the other turns
 * grey. Any other id changes nothing.
 */
package com.zenbevio.secure.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenbevio.secure.customize.umessage.R;

class PayChooseBankCheckedListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.credit_card_rbtn) {
            this.bank.bankAdapter.setItems(this.bank.creditCards);
            // Reset to row 0 because a position kept from the other list could lie past the end of
            // this one.
            this.bank.bankAdapter.setSelectedPosition(0);
            this.bank.bankAdapter.notifyDataSetChanged();
            ((RadioButton) group.findViewById(R.id.credit_card_rbtn)).setTextColor(0xFF02ADEA); // #02ADEA
            ((RadioButton) group.findViewById(R.id.debit_card_rbtn)).setTextColor(0xFF999999); // #999999
        } else if (checkedId == R.id.debit_card_rbtn) {
            this.bank.bankAdapter.setItems(this.bank.debitCards);
            this.bank.bankAdapter.setSelectedPosition(0);
            this.bank.bankAdapter.notifyDataSetChanged();
            ((RadioButton) group.findViewById(R.id.credit_card_rbtn)).setTextColor(0xFF999999); // #999999
            ((RadioButton) group.findViewById(R.id.debit_card_rbtn)).setTextColor(0xFF02ADEA); // #02ADEA
        }
    }

    final PayChooseBank bank;

    PayChooseBankCheckedListener(PayChooseBank bank) {
        this.bank = bank;
    }
}
