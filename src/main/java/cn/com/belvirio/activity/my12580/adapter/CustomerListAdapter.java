/*
 * Backs a list of passengers in which each row shows only the passenger's name in an editable text
 * field. Rows read straight from the public customers list, so code that changes that list must
 * call notifyDataSetChanged for the rows to update.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.Passenger;

import java.util.ArrayList;
import java.util.Iterator;

public class CustomerListAdapter extends BaseAdapter
{
    Context context;
    LayoutInflater inflater;
    public ArrayList<Passenger> customers = new ArrayList();

    public CustomerListAdapter(Context context)
    {
        this.context = context;
        this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
        // Starts with an empty list, so getCount returns zero until passengers are added.
        this.customers = new ArrayList();
    }

    public CustomerListAdapter(Context context, ArrayList<Passenger> customers)
    {
        this.context = context;
        this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
        // Keeps the caller's list object itself, so later changes made through either reference
        // affect the same data.
        this.customers = customers;
    }

    /**
     * Two passengers count as the same when remark, name, child count and credential number are
     * all equal; equals is called on the stored passenger's values, so those fields must be
     * non-null.
     */
    private boolean containsCustomer(Passenger passenger)
    {
        if (this.customers.size() == 0)
            return false;
        Iterator iterator = this.customers.iterator();
        while (true)
        {
            if (!iterator.hasNext())
                return false;
            Passenger customer = (Passenger)iterator.next();
            if ((!customer.remark.equals(passenger.remark)) || (!customer.name.equals(passenger.name)) || (!customer.childCount.equals(passenger.childCount)) || (!customer.credentialNo.equals(passenger.credentialNo)))
                continue;
            return true;
        }
    }

    public int getCount()
    {
        return this.customers.size();
    }

    public Object getItem(int position)
    {
        return this.customers.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        view = this.inflater.inflate(R.layout.customer_listitem, null);
        ((EditText)view.findViewById(R.id.tv_customer)).setText(this.customers.get(position).name);
        return view;
    }
}
