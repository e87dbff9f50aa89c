/*
 * Reports the first visible row to PayChooseBank.updateSectionPosition on every scroll callback
 * and ignores scroll-state changes.
 */
package com.zenbevio.secure.activity;

import android.widget.AbsListView;

class PayChooseBankScrollListener implements AbsListView.OnScrollListener {
    final PayChooseBank bank;

    PayChooseBankScrollListener(PayChooseBank bank) {
        this.bank = bank;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstPosition, int visibleCount, int totalPosition) {
        bank.updateSectionPosition(firstPosition);
    }

}
