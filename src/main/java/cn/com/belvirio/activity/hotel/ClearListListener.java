/*
 * Empties the activity's hotel list and then notifies the adapter, so the list view redraws with
 * no rows.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;

class ClearListListener implements View.OnClickListener {
	final InputHotelSelectActivity activity;

	ClearListListener(InputHotelSelectActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.hotels.clear();
		activity.hotelAdapter.notifyDataSetChanged();
	}
}
