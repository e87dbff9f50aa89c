/*
 * Forwards a click to the owning add-customer activity, which does the save through its
 * saveCustomer method.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class AddCustomerClickListener implements View.OnClickListener {

	final AddCustomerActivity activity;

	AddCustomerClickListener(AddCustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveCustomer();
	}
}
