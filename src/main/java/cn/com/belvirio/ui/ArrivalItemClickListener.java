/*
 * Records a tapped arrival item in AirportFiterView by storing its text and index. It then marks
 * the item selected in the arrival adapter and refreshes the list so the highlight moves.
 */
package cn.com.belvirio.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ArrivalItemClickListener implements AdapterView.OnItemClickListener {
	final AirportFiterView view;
	private final ArrayList<String> items;

	ArrivalItemClickListener(AirportFiterView view, ArrayList<String> items) {
		this.view = view;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		view.arrivalText = items.get(position);
		view.arrivalIndex = position;
		view.arrivalAdapter.setSelectedPosition(position);
		view.arrivalAdapter.notifyDataSetChanged();
	}
}
