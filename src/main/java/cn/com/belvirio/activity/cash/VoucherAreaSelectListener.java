package cn.com.belvirio.activity.cash;

import android.view.View;
import android.view.animation.AnimationUtils;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.cash.model.ExchangeProductInfo;

/**
 * Applies the voucher at the captured list position to the form and closes the picker popup.
 */
class VoucherAreaSelectListener implements View.OnClickListener {

    final ExchangeVoucherActivity.VoucherAdapter adapter;
    /**
     * Fixed at construction; vouchers must still hold an item at this index when clicked.
     */
    private final int position;

    @Override
    public void onClick(View v) {
        // The chosen product id becomes the voucher code held by the activity.
        adapter.this$0.voucherCode = ((ExchangeProductInfo) adapter.this$0.vouchers.get(position)).productId;
        // Discount and prices are shown as raw numbers followed by a fixed unit suffix.
        adapter.this$0.discountText.setText((new StringBuilder()).append(((ExchangeProductInfo) adapter.this$0.vouchers.get(position)).discount).append("\u6298").toString());
        adapter.this$0.priceText.setText((new StringBuilder()).append(((ExchangeProductInfo) adapter.this$0.vouchers.get(position)).price).append("\u5143").toString());
        adapter.this$0.salePriceText.setText((new StringBuilder()).append(((ExchangeProductInfo) adapter.this$0.vouchers.get(position)).salePrice).append("\u5143").toString());
        // The popup closes first, then the arrow runs the cycle_back animation.
        adapter.this$0.popupWindow.dismiss();
        adapter.this$0.findViewById(R.id.im_arrow).startAnimation(AnimationUtils.loadAnimation(adapter.this$0, R.anim.cycle_back));
    }

    VoucherAreaSelectListener(ExchangeVoucherActivity.VoucherAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
