/*
 * Shows passengers for selection, putting a check icon on those already selected and forwarding
 * taps on a row's choose area to a listener set through setListener. Each row shows a name and
 * either a credential number or a birthday, chosen by passenger type. It also shows a tag only
 * when the adult count is non-empty and not zero. A passenger counts as selected when
 * ChoosePassengerActivity.containsPassenger finds it in a copy of the list given at construction.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.Passenger;
import cn.com.belvirio.activity.fight.ChoosePassengerActivity;
import cn.com.belvirio.activity.fight.PassengerItemActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PassengerChooseAdapter extends BaseAdapter
{
	public PassengerChooseAdapter(Context context,
			ArrayList<Passenger> passengers,
			ArrayList<Passenger> selectedPassengers)
	{
		// The context must be an Activity, or this cast throws ClassCastException.
		this.activity = ((Activity) context);
		this.inflater = ((LayoutInflater) context
				.getSystemService("layout_inflater"));
		this.passengers = passengers;
		// Field initialisers run before this body, so selectedPassengers already exists here;
		// because the entries are copied, later changes to the caller's list do not affect the
		// check marks.
		this.selectedPassengers.addAll(selectedPassengers);
		int j;
		for (j = 0; j < passengers.size(); j++)
		{
		    this.checkedStates.put(Integer.valueOf(j), Boolean.valueOf(false));
		}
	}

	Activity activity;
	private Map<Integer, Boolean> checkedStates = new HashMap();
	LayoutInflater inflater;
	PassengerItemActionListener listener;
	/**
	 * One holder field is shared by all getView calls, and it refers to whichever row was bound
	 * last.
	 */
	PassengerViewHolder holder = null;
	public ArrayList<Passenger> passengers = new ArrayList();
	public ArrayList<Passenger> selectedPassengers = new ArrayList();

	public int getCount()
	{
		return this.passengers.size();
	}

	public Object getItem(int position)
	{
		return this.passengers.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View view,
			ViewGroup parent)
	{
		if (view == null)
		{
			view = this.inflater.inflate(R.layout.choose_passenger_item,
					null);
			this.holder = new PassengerViewHolder();
			this.holder.name = ((TextView) view
					.findViewById(R.id.tv_passenger));
			this.holder.type = ((TextView) view.findViewById(R.id.tv_type_no));
			this.holder.defaultTag = ((TextView) view.findViewById(R.id.tv_default));
			this.holder.chooseGroup = ((LinearLayout) view.findViewById(R.id.rl_group_choose_passenger));
			this.holder.editGroup = ((LinearLayout) view.findViewById(R.id.ty_group_edit_passenger));
			this.holder.icon = ((ImageView) view.findViewById(R.id.chk_passenger));
			view.setTag(this.holder);

		}
		else
		{
			this.holder = (PassengerViewHolder) view.getTag();
		}
		Passenger passenger = this.passengers.get(position);
		// An empty name falls back to the last name.
		if (passenger.name.equals(""))
			this.holder.name.setText(passenger.lastName);
		else
			this.holder.name.setText(passenger.name);

		if ((passenger.adultCount.equals("0"))
				|| (passenger.adultCount.equals("")))
		{
			this.holder.defaultTag.setVisibility(View.GONE);
		} else {
			this.holder.defaultTag.setVisibility(View.VISIBLE);
		}
		if (ChoosePassengerActivity.containsPassenger(this.selectedPassengers, passenger))
			this.holder.icon.setVisibility(View.VISIBLE);
		else
			this.holder.icon.setVisibility(View.INVISIBLE);
		if (passenger.type.equals("0002300001"))
			this.holder.type.setText(passenger.credentialNo);
		else
			this.holder.type.setText(passenger.birthday);
		// A new listener is attached on each bind, so a recycled row reports its current position.
		// setListener must be called before any tap, because the click goes straight to the
		// listener.
		this.holder.chooseGroup.setOnClickListener(new PassengerItemClickListener(this, position));

	  return view;
	}

	public void setListener(PassengerItemActionListener listener) {
		this.listener = listener;
	}
}
