/*
 * Opens AddCustomerActivity for the tapped passenger, passing it under the literal extra key
 * "Constants.INTENT_KEY_CUSTOMMAN". The result comes back to the adapter's activity with request
 * code 111.
 */
package cn.com.belvirio.activity.common.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.hotel.AddCustomerActivity;

class OftenCustomerClickListener implements View.OnClickListener{
	
	final OftenCustomerAdapter adapter;
	private final Passenger customer;

	OftenCustomerClickListener(OftenCustomerAdapter adapter, Passenger customer) {
		this.adapter = adapter;
		this.customer=customer;
	}
	

	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.activity, AddCustomerActivity.class);
		i.putExtra("Constants.INTENT_KEY_CUSTOMMAN", customer);
		adapter.activity.startActivityForResult(i, 111);
	}

}
