/*
 * Toggles one customer in the adapter's shared selection on a row tap, capping the selection at
 * nine. With nine already chosen, tapping an unselected customer only shows a tip toast, while a
 * selected one can still be removed.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.view.View;
import android.widget.CheckBox;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.ui.DialogUtils;

class CustomerCheckListener implements View.OnClickListener {
  final CustomerAdapter adapter;
  private final Passenger customer;
  private final CheckBox checkBox;

  CustomerCheckListener(CustomerAdapter adapter, Passenger customer, CheckBox checkBox) {
    this.adapter = adapter;
    this.customer = customer;
    this.checkBox = checkBox;
  }

  @Override
  public void onClick(View v) {

    // contains and remove here use Passenger.equals, unlike the name-only match in
    // CustomerAdapter.isSelected.
    if (!adapter.selectedCustomers.contains(customer)
        && adapter.selectedCustomers.size() == 9) {

                 DialogUtils.showToastRes(adapter.activity, R.string.hotel_customer_tip);

    }

    else {
      // check if already added, then clear it from the selected customers.
      if (adapter.selectedCustomers.contains(customer)) {
        adapter.selectedCustomers.remove(customer);
        checkBox.setChecked(false);
      } else {
        adapter.selectedCustomers.add(customer);
        checkBox.setChecked(true);
      }
    }

  }
}
