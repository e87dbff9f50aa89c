/*
 * Confirm action of the row delete dialog: hands the position captured at the delete tap to the
 * list's delete listener, reached through the parent listener.
 */
package cn.com.belvirio.ui;

import android.view.View;

class HotelrightsDeleteConfirmListener implements View.OnClickListener {
	
	final HotelrightsDeleteClickListener parentListener;
	
	private final int position;
	
	HotelrightsDeleteConfirmListener(HotelrightsDeleteClickListener parentListener, int position) {
		this.parentListener = parentListener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		parentListener.listView.deleteListener.onRowDelete(position);
	}
}
