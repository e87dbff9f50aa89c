package com.zenbevio.secure.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer for the payment service's line, whose number the plug-in doesn't carry.
 */
class PayFailureLlCallListener implements View.OnClickListener {
    final PayFailure failure;

    PayFailureLlCallListener(PayFailure failure) {
        this.failure = failure;
    }

    @Override
    public void onClick(View view) {
        this.failure.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:")));
    }
}
