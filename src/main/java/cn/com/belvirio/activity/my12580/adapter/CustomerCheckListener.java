/*
 * Toggles one passenger in the adapter's shared selectedCustomers list and shows the result on the
 * row's checkbox.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.view.View;
import android.widget.CheckBox;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.ui.DialogUtils;

class CustomerCheckListener implements View.OnClickListener {
    final CustomerAdapter adapter;
    private final Passenger customer;
    private final CheckBox checkBox;

    CustomerCheckListener(final CustomerAdapter adapter, final Passenger customer, final CheckBox checkBox) {
        this.adapter = adapter;
        this.customer = customer;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {

        // Caps the selection at 9. With 9 already chosen, tapping a tenth shows the
        // hotel_customer_tip toast and changes nothing, while tapping one of the 9 still removes
        // it. contains and remove rely on Passenger.equals.
        if (!adapter.selectedCustomers.contains(customer) && adapter.selectedCustomers.size() == 9) {
            DialogUtils.showToastRes(adapter.activity, R.string.hotel_customer_tip);
        } else {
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
