/*
 * Closes the guest picker on click by finishing its activity without setting a result.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

/**
 * 取消
 */
class SelectCustomersCancelListener implements View.OnClickListener {
    final SelectCustomers activity;

    SelectCustomersCancelListener(SelectCustomers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
