/*
 * On click, dismisses the given dialog and then starts the given intent from
 * ExchangeVoucherActivity with the "fragment" extra set to 1.
 */
package cn.com.belvirio.activity.cash;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class VoucherDismissOpenFragment1Listener implements View.OnClickListener {

    final ExchangeVoucherActivity activity;
    private final Dialog dialog;
    private final Intent intent;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // putExtra writes into the Intent object held here, so the extra stays on it after the
        // click.
        intent.putExtra("fragment", 1);
        activity.startActivity(intent);
    }

    VoucherDismissOpenFragment1Listener(ExchangeVoucherActivity activity, Dialog dialog, Intent intent) {
        this.activity = activity;
        this.dialog = dialog;
        this.intent = intent;
    }
}
