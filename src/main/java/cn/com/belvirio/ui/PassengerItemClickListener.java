/*
 * Forwards a passenger row tap to the list's item click listener with the row position fixed when
 * this listener was built.
 */
package cn.com.belvirio.ui;

import android.view.View;

class PassengerItemClickListener implements View.OnClickListener {
	
	final PassengerCustomListView listView;
	
	private final int position;
	
	PassengerItemClickListener(PassengerCustomListView listView, int position) {
		this.listView = listView;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		listView.itemClickListener.onItemClick(position);
	}
}
