/*
 * Click handler for the failure screen that opens the dialer with the merchant's number taken from
 * the order data PayFailure keeps.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenbevio.secure.util.JsonUtils;

/**
 * Opens the dialer with the merchant's service number (the order's tele_call).
 */
class PayFailureCallListener implements View.OnClickListener {
    final PayFailure failure;

    PayFailureCallListener(PayFailure failure) {
        this.failure = failure;
    }

    @Override
    public void onClick(View view) {
        // A missing order or key gives "", so the dialer opens with an empty number instead of
        // throwing.
        String phone = JsonUtils.getString(PayFailure.getTraderInfo(), "tele_call");
        this.failure.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
