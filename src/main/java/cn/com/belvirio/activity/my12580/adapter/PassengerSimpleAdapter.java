/*
 * Read-only list of passengers in passenger_list_item rows, each showing the name (or lastName
 * when name is empty) and either credentialNo or birthday. removeItem drops an entry by position.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.Passenger;

import java.util.ArrayList;

public class PassengerSimpleAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	public ArrayList<Passenger> passengers = new ArrayList<Passenger>();

	public PassengerSimpleAdapter(Context context, ArrayList<Passenger> passengers) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.passengers = passengers;
	}

	@Override
	public int getCount() {
		return passengers.size();
	}

	@Override
	public Object getItem(int position) {
		return passengers.get(position);
	}

	/**
	 * Builds a new list without the entry at position and swaps it in, leaving the list passed to
	 * the constructor unchanged. For a list of size 3, removeItem(1) keeps entries 0 and 2, and an
	 * out-of-range position keeps all of them. The list view shows the change only after
	 * notifyDataSetChanged.
	 */
	public void removeItem(int position) {
		ArrayList<Passenger> candidates = new ArrayList<Passenger>();
		for (int i = 0; i < passengers.size(); i++) {
			if (i != position) {
				candidates.add(passengers.get(i));
			}
		}

		this.passengers = candidates;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		// A new row is inflated on every call and the reused view is discarded.
		view=inflater.inflate(R.layout.passenger_list_item, null);
		TextView passAboardText= (TextView) view.findViewById(R.id.tv_Aboard);
		if (passengers.get(index).name.equals("")) {
			passAboardText.setText(passengers.get(index).lastName);
		} else {
			passAboardText.setText(passengers.get(index).name);
		}
		TextView passType= (TextView) view.findViewById(R.id.img_arrow);
		// A type equal to 0002300001 shows credentialNo; other types show birthday.
		passType.setText(passengers.get(index).type.equals("0002300001") ? passengers.get(index).credentialNo : passengers.get(index).birthday);
		return view;
	}
}
