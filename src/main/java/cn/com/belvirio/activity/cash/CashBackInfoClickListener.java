/*
 * Closes the `CashBackInfoActivity` it holds whenever the view it is attached to is clicked.
 */
package cn.com.belvirio.activity.cash;

import android.view.View;

class CashBackInfoClickListener implements View.OnClickListener {

    final CashBackInfoActivity activity;

    CashBackInfoClickListener(CashBackInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
