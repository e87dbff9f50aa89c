/*
 * Shows passengers as checkable rows for multi-selection. It shares the selectedCustomers list
 * with CustomerCheckListener, which toggles membership on tap, and hands each row's edit area to
 * CustomerEditListener. Rows are recycled through an ItemHolder stored as the view's tag.
 * Listeners are made anew on every bind, so a recycled row acts on the passenger it now shows. The
 * constructor keeps the caller's list references, so the caller sees what the listeners change.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.hotel.SelectCustomers;

import java.util.ArrayList;

public class CustomerAdapter extends BaseAdapter {
    public ArrayList<Passenger> selectedCustomers = new ArrayList<>();
    public ArrayList<Passenger> customers = new ArrayList<>();
    LayoutInflater inflater;
    /**
     * Cast from the constructor's context, so that context must be an Activity. Both listeners use
     * it, for the toast and for startActivityForResult.
     */
    Activity activity;
    ItemHolder holder = null;
    PopupWindow popupWindow;
    private LinearLayout linearLayout;
    private RelativeLayout relativeLayout;

    public CustomerAdapter(Context context, ArrayList<Passenger> customers, ArrayList<Passenger> selectedCustomers) {
        activity = (Activity) context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a new row: its child views are looked up once and cached in the
        // tag, and reused rows read them back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_customer_listitem, null);
            holder = new ItemHolder();
            holder.label = (TextView) convertView.findViewById(R.id.tv_customer);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.chk_customer);
            holder.container = (LinearLayout) convertView.findViewById(R.id.linearlayout);
            holder.root = (RelativeLayout) convertView.findViewById(R.id.Edit_layout);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        final Passenger customer = customers.get(position);
        // childCount "1" marks the default passenger, shown with the (默认) suffix. lastName is
        // preferred, and name is used when lastName is empty: childCount "1", lastName "" and name
        // "A" gives "A(默认)". Both fields must be non-null.
        if (customer.childCount.equals("1")) {
            if (customer.lastName.equals("")) {
                holder.label.setText(customer.name + "(默认)");
            } else {
                holder.label.setText(customer.lastName + "(默认)");
            }
        } else {
            if (customer.lastName.equals("")) {
                holder.label.setText(customer.name);
            } else {
                holder.label.setText(customer.lastName);
            }
        }
        // Matches by name. The checked state set from it is replaced below by
        // SelectCustomers.contains, which decides what the box finally shows.
        boolean selected = isCustomerSelected(customer);

        holder.checkBox.setChecked(selected);
        final CheckBox checkBox = holder.checkBox;

        //编辑
        holder.root.setOnClickListener(new CustomerEditListener(this, customer));
        holder.container.setOnClickListener(new CustomerCheckListener(this, customer, checkBox));

        checkBox.setChecked(SelectCustomers.contains(selectedCustomers, customer));
        return convertView;
    }

    /**
     * Returns true as soon as any selected entry's name equals the customer's name, so two
     * passengers with the same name both show as selected. An empty list gives false. Entry names
     * must be non-null.
     */
    private boolean isCustomerSelected(Passenger customer) {
        boolean selected = false;
        if (selectedCustomers.size() != 0) {
            for (Passenger entry : selectedCustomers) {
                // 按姓名判断是否已选中
                if (entry.name.equals(customer.name)) {
                    selected = true;
                    break;
                }
            }
        }
        return selected;
    }
}
