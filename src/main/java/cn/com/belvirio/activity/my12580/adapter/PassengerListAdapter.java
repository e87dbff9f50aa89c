/*
 * Lists frequent passengers in often_person_listitem rows and hands row taps to a
 * PassengerItemActionListener. getView binds the name, a default tag and an id-or-birthday line.
 * It then attaches a PassengerSelectListener to the choose area and a PassengerEditListener to the
 * edit area, each holding the row index. setCallback must be called before a tap reaches them.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.fight.PassengerItemActionListener;

import java.util.ArrayList;

public class PassengerListAdapter extends BaseAdapter {
	/**
	 * The adapter's own list, filled by addAll in the constructor, so changes to it leave the
	 * caller's list alone.
	 */
	public ArrayList<Passenger> selected = new ArrayList<Passenger>();
	public ArrayList<Passenger> items = new ArrayList<Passenger>();
	LayoutInflater inflater;
	/**
	 * Shared across rows and overwritten on each getView, so it only refers to the row currently
	 * being bound.
	 */
	PassengerViewHolder holder = null;

	PassengerItemActionListener callback;
	Activity activity;

	public PassengerListAdapter(Context context, ArrayList<Passenger> items, ArrayList<Passenger> selected) {
		// The context must be an Activity, or this cast throws ClassCastException.
		activity = (Activity) context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.selected.addAll(selected);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int index) {
		return items.get(index);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int index, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.often_person_listitem, null);
			holder = new PassengerViewHolder();
			holder.name = ((TextView) view.findViewById(R.id.tv_passenger));
			holder.type = ((TextView) view.findViewById(R.id.tv_type_no));
			holder.defaultTag = ((TextView) view.findViewById(R.id.tv_default));
			holder.chooseGroup = ((LinearLayout) view.findViewById(R.id.rl_group_choose_passenger));
			holder.editGroup = ((LinearLayout) view.findViewById(R.id.ty_group_edit_passenger));
			view.setTag(holder);
		} else {
			holder = (PassengerViewHolder) view.getTag();
		}
		Passenger passenger = items.get(index);
		// The name falls back to lastName when name is empty.
		if (passenger.name.equals("")) {
			holder.name.setText(passenger.lastName);
		} else {
			holder.name.setText(passenger.name);
		}

		// The default tag shows unless adultCount is "0" or empty.
		if (passenger.adultCount.equals("0") || passenger.adultCount.equals("")) {
			holder.defaultTag.setVisibility(View.GONE);
		} else {
			holder.defaultTag.setVisibility(View.VISIBLE);
		}

		// A type equal to 0002300001 shows credentialNo; any other type shows birthday.
		holder.type.setText(passenger.type.equals("0002300001") ? passenger.credentialNo : passenger.birthday);
		// New listeners are attached on each bind, so a reused row reports its current index.
		holder.chooseGroup.setOnClickListener(new PassengerSelectListener(this, index));
		holder.editGroup.setOnClickListener(new PassengerEditListener(this, index));
		return view;
	}

	public void setCallback(PassengerItemActionListener callback) {
		this.callback = callback;
	}

}
