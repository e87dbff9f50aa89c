/*
 * Dismisses the dialog it was built with when the attached view is clicked, and leaves
 * ExchangeVoucherActivity open.
 */
package cn.com.belvirio.activity.cash;

import android.app.Dialog;
import android.view.View;

class VoucherDismissListener implements View.OnClickListener {

    final ExchangeVoucherActivity activity;
    private final Dialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    VoucherDismissListener(ExchangeVoucherActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
