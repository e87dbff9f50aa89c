/*
 * Item-click listener for the hotel list. Tapping a row copies that hotel's name into the search
 * box and sets the shared static HotelQueryPanel.clearLocationQuery flag to false.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;
import android.widget.AdapterView;

class AreaItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final InputHotelSelectActivity.HotelListTask holder;

	AreaItemClickListener(InputHotelSelectActivity.HotelListTask task) {
		this.holder = task;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes activity.hotels directly, so that list must stay in the same order
		// as the adapter's rows.
		holder.activity.searchView.searchText.setText(holder.activity.hotels.get(position).hotelName);
		HotelQueryPanel.clearLocationQuery = false;
	}
}
