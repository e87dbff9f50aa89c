/*
 * Marks the tapped bank as selected and redraws the list. The list position is shifted down by 2
 * first, so a tap at position 5 selects adapter row 3.
 */
package com.zenbevio.secure.activity;

import android.view.View;
import android.widget.AdapterView;

class PayChooseBankItemClickListener implements AdapterView.OnItemClickListener {
    final PayChooseBank bank;

    PayChooseBankItemClickListener(PayChooseBank bank) {
        this.bank = bank;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        bank.bankAdapter.setSelectedPosition(position - 2);
        bank.bankAdapter.notifyDataSetChanged();
    }
}
