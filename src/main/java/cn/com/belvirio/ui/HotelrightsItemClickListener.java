/*
 * Forwards a row tap to the list's item click listener with the row position fixed when this
 * listener was built.
 */
package cn.com.belvirio.ui;

import android.view.View;

class HotelrightsItemClickListener implements View.OnClickListener {
	
	final HotelrightsCustomListView listView;
	
	private final int position;
	
	HotelrightsItemClickListener(HotelrightsCustomListView listView, int position) {
		this.listView = listView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		listView.itemClickListener.onRowClick(position);
	}
}
