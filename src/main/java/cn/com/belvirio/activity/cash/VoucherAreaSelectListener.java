/*
 * Click handler for one row of ExchangeVoucherActivity's voucher list. It copies the voucher at
 * its fixed position into the activity: productId becomes voucherCode, and the discount, price and
 * sale price are shown with fixed suffixes. It then closes the popup and plays the arrow
 * animation.
 */
package cn.com.belvirio.activity.cash;

import android.view.View;
import android.view.animation.AnimationUtils;

import cn.com.belvirio.activity.R;

class VoucherAreaSelectListener implements View.OnClickListener {

    final ExchangeVoucherActivity.VoucherAdapter adapter;
    /**
     * Captured when the row's listener is created. If the vouchers list changes before the click,
     * the index points at whatever entry is at that position then.
     */
    private final int position;

    @Override
    public void onClick(View v) {
        adapter.owner().voucherCode = adapter.owner().vouchers.get(position).productId;
        adapter.owner().discountText.setText((new StringBuilder()).append(adapter.owner().vouchers.get(position).discount).append("\u6298").toString());
        adapter.owner().priceText.setText((new StringBuilder()).append(adapter.owner().vouchers.get(position).price).append("\u5143").toString());
        adapter.owner().salePriceText.setText((new StringBuilder()).append(adapter.owner().vouchers.get(position).salePrice).append("\u5143").toString());
        adapter.owner().popupWindow.dismiss();
        // The cycle_back animation on im_arrow runs once the popup has been dismissed.
        adapter.owner().findViewById(R.id.im_arrow).startAnimation(AnimationUtils.loadAnimation(adapter.owner(), R.anim.cycle_back));
    }

    VoucherAreaSelectListener(ExchangeVoucherActivity.VoucherAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
