/*
 * Records a tapped departure item in AirportFiterView by storing its text and index. It then marks
 * the item selected in the departure adapter and refreshes the list so the highlight moves.
 */
package cn.com.belvirio.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class DepartureItemClickListener implements AdapterView.OnItemClickListener {
	final AirportFiterView view;
	private final ArrayList<String> items;

	DepartureItemClickListener(AirportFiterView view, ArrayList<String> items) {
		this.view = view;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		view.departureText = items.get(position);
		view.departureIndex = position;
		view.departureAdapter.setSelectedPosition(position);
		view.departureAdapter.notifyDataSetChanged();
	}
}
