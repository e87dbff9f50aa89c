/*
 * A check-in guest list that inflates a layout holding a ListView and attaches a
 * PersonListAdapter. In the layout editor preview nothing is inflated and adapter stays null.
 * addPersons replaces the adapter's guests and setPersons appends to them. Both refuse with a long
 * toast when the resulting count would reach 7, which caps the list at 6 guests.
 */
package cn.com.belvirio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.belvirio.activity.R;
import cn.com.belvirio.activity.common.model.Passenger;

import java.util.ArrayList;

public class HotelCheckInPersonView extends LinearLayout {

	private ListView personList;
	private PersonListAdapter adapter;

	public HotelCheckInPersonView(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (!isInEditMode()) {
			LayoutInflater.from(context).inflate(
					R.layout.hotel_check_in_person_list, this, true);
			personList = (ListView) findViewById(R.id.hotel_booking_check_in_person_list);
			adapter = new PersonListAdapter(context, null);
			personList.setAdapter(adapter);
		}

	}

	public void addPersons(ArrayList<Passenger> newPersons) {
		// Only the new list's size is checked because it replaces the current one: 6 is accepted
		// and 7 is refused.
		if (newPersons.size() < 7) {
			adapter.replacePersons(newPersons);
			personList.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			DialogUtils.showLongToast(getContext(), "入住人数不可超过6人！");

		}
	}
		
	/**
	 * Calls the adapter's addPersons. The limit counts existing plus new persons, so 4 existing
	 * plus 5 new is refused.
	 */
	public void setPersons(ArrayList<Passenger> newPersons) {
		if (adapter.getCount() + newPersons.size() < 7) {
			adapter.addPersons(newPersons);
			adapter.notifyDataSetChanged();
		} else {
			DialogUtils.showLongToast(getContext(), "入住人数不可超过6人！");

		}
	}
	
	public int getPersonCount() {
		return adapter.getArrowHeight(); 
	}

	public int getItemCount() {
		return adapter.getCount(); 
	}
	
	public PersonListAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(PersonListAdapter adapter) {
		this.adapter = adapter;
	}

	public ListView getPersonList() {
		return personList;
	}

	public void setPersonList(ListView personList) {
		this.personList = personList;
	}

}
