/*
 * On click, dismisses the given dialog and then starts the given intent from
 * ExchangeVoucherActivity with the "fragment" extra set to 0.
 */
package cn.com.belvirio.activity.cash;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class VoucherDismissOpenFragment0Listener implements View.OnClickListener {

    final ExchangeVoucherActivity activity;
    private final Dialog dialog;
    private final Intent intent;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // putExtra changes the Intent object held here, so the value stays set on it after the
        // click.
        intent.putExtra("fragment", 0);
        activity.startActivity(intent);
    }

    VoucherDismissOpenFragment0Listener(ExchangeVoucherActivity activity, Dialog dialog, Intent intent) {
        this.activity = activity;
        this.dialog = dialog;
        this.intent = intent;
    }
}
