/*
 * Opens AddCustomerActivity in edit mode for one passenger, passing that passenger and the full
 * list under literal string keys that the receiving screen must read exactly.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.content.Intent;
import android.view.View;

import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.hotel.AddCustomerActivity;

class CustomerEditListener implements View.OnClickListener {
    final CustomerAdapter adapter;
    private final Passenger customer;

    CustomerEditListener(final CustomerAdapter adapter, final Passenger customer) {
        this.adapter = adapter;
        this.customer = customer;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, AddCustomerActivity.class);
        intent.putExtra("edit", "edit");
        intent.putExtra("Constants.INTENT_KEY_CUSTOMMAN", customer);
        intent.putExtra("INTENT_KEY_CUSTOMMANLIST", adapter.customers);
        // Request code 110 lets the adapter's activity recognise this edit's result in
        // onActivityResult.
        adapter.activity.startActivityForResult(intent, 110);
    }
}
