/*
 * Click handler that saves the customer being added by calling saveCustomer on the add-customer
 * screen.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class SubmitCustomerListener implements View.OnClickListener {
    final AddCustomerActivity activity;

    SubmitCustomerListener(AddCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveCustomer();
    }
}
