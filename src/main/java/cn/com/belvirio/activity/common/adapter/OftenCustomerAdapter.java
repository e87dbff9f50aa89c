/*
 * Lists frequent passengers by name and opens an edit screen for the tapped one through
 * OftenCustomerClickListener. The constructor takes an OftenCustomerManager and keeps it as the
 * Activity that the click listener starts its result-returning screen from.
 */
package cn.com.belvirio.activity.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.my12580.OftenCustomerManager;

import java.util.ArrayList;

public class OftenCustomerAdapter extends BaseAdapter{
	LayoutInflater inflater;
	Activity activity;
	
	public ArrayList<Passenger> customers = new ArrayList<Passenger>();

	public OftenCustomerAdapter(OftenCustomerManager context,ArrayList<Passenger> customers) {
		this.activity = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.customers = customers;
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
		Passenger customer = customers.get(position);
		convertView = inflater.inflate(R.layout.often_customer_listitem, null);
		TextView customerText=(TextView)convertView.findViewById(R.id.tv_customer_name);
		// childCount "1" marks the default passenger and adds "(默认)". An empty name falls back to
		// lastName, so name "" and lastName "X" give "X(默认)". childCount and name must be
		// non-null.
		if(customer.childCount.equals("1")){
			customerText.setText(customer.name.equals("")?customer.lastName+"(默认)":customer.name+"(默认)");
		}else{
			customerText.setText(customer.name.equals("")?customer.lastName:customer.name);
		}
		
		convertView.setOnClickListener(new OftenCustomerClickListener(this, customer));
		
		return convertView;
	}

}
