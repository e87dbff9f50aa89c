/*
 * Opens AddCustomerActivity in edit mode for the tapped customer, sending that customer and the
 * full customer list. The result returns to the hosting activity's onActivityResult with request
 * code 110.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.hotel.AddCustomerActivity;

class EditCustomerClickListener implements View.OnClickListener {
  final CustomerAdapter adapter;
  private final Passenger customer;

  EditCustomerClickListener(CustomerAdapter adapter, Passenger customer) {
    this.adapter = adapter;
    this.customer = customer;
  }

  @Override
  public void onClick(View v) {

    Intent intent = new Intent(adapter.activity, AddCustomerActivity.class);
    intent.putExtra("edit", "edit");
    // The key is the literal text shown, so the receiving activity must read this exact string.
    intent.putExtra("Constants.INTENT_KEY_CUSTOMMAN", customer);
    intent.putExtra("INTENT_KEY_CUSTOMMANLIST", adapter.customers);
    adapter.activity.startActivityForResult(intent,
        110);

  }
}
