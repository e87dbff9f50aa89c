/*
 * Lists customers as checkable rows for a multi-select screen. getView binds each Passenger into a
 * reused row through CustomerViewHolder. It attaches a CustomerCheckListener that toggles
 * membership in selectedCustomers and an EditCustomerClickListener that opens the edit screen.
 * Both lists are held by reference from the caller, so changes made by the listeners appear in the
 * caller's list.
 */
package cn.com.belvirio.activity.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.hotel.SelectCustomers;

import java.util.ArrayList;

public class CustomerAdapter extends BaseAdapter {
  public ArrayList<Passenger> selectedCustomers = new ArrayList<Passenger>();
  public ArrayList<Passenger> customers = new ArrayList<Passenger>();
  Activity activity;
  LayoutInflater inflater;
  CustomerViewHolder holder = null;

  public CustomerAdapter(Context ctx, ArrayList<Passenger> customers,
                         ArrayList<Passenger> selectedCustomers) {
    // ctx must be an Activity; the listeners use it to show toasts and to start the edit screen.
    activity = (Activity) ctx;
    inflater = (LayoutInflater) ctx
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.customers = customers;
    this.selectedCustomers = selectedCustomers;

  }

  @Override
  public int getCount() {
    return customers.size();
  }

  @Override
  public Object getItem(int position) {
    return customers.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    // Rows are reused. A fresh row builds a holder and stores it as the tag, and a recycled row
    // reads it back, so every field below must be set again for the new position.
    if (view == null) {
      view = inflater.inflate(R.layout.select_customer_listitem, null);
      holder = new CustomerViewHolder();
      holder.nameView = (TextView) view.findViewById(R.id.tv_customer);
      holder.checkBox = (CheckBox) view.findViewById(R.id.chk_customer);
      holder.layout = (LinearLayout) view.findViewById(R.id.linearlayout);
      holder.editLayout = (RelativeLayout) view
          .findViewById(R.id.Edit_layout);

      view.setTag(holder);
    } else
      holder = (CustomerViewHolder) view.getTag();

    final Passenger customer = customers.get(position);

    // A childCount of "1" adds the "(默认)" suffix. In both branches lastName is shown unless it is
    // empty, in which case name is used.
    if (customer.childCount.equals("1"))

    {
      if (customer.lastName.equals("")) {

        holder.nameView.setText(customer.name + "(默认)");
      } else
        holder.nameView.setText(customer.lastName + "(默认)");
    } else {

      if (customer.lastName.equals("")) {

        holder.nameView.setText(customer.name);
      } else
        holder.nameView.setText(customer.lastName);
    }

    boolean isChecked = isSelected(customer);
    holder.checkBox.setChecked(isChecked);

    final CheckBox checkBox = holder.checkBox;

    holder.editLayout.setOnClickListener(new EditCustomerClickListener(this, customer));

    holder.layout.setOnClickListener(new CustomerCheckListener(this, customer, checkBox));

    // This second setChecked overrides the one from isSelected, so the tick finally shown follows
    // SelectCustomers.contains.
    checkBox.setChecked(SelectCustomers.contains(selectedCustomers, customer));

    return view;
  }

  /**
   * Matches by name only and returns at the first equal name; an empty selection gives false.
   */
  private boolean isSelected(Passenger customer) {
    boolean result = false;

    if (selectedCustomers.size() == 0)
      return result;
    for (Passenger item : selectedCustomers) {
      if (item.name.equals(customer.name))
        return true;
    }
    return false;

  }
}
