/*
 * Closes the add-customer screen when the attached view is clicked, by finishing the activity held
 * from construction.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class AddCustomerCloseClickListener implements View.OnClickListener {
    final AddCustomerActivity activity;

    AddCustomerCloseClickListener(AddCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
