/*
 * Forwards a sort row tap to the adapter's SortItemClickListener with the row position stored at
 * creation and the tapped view.
 */
package cn.com.belvirio.ui;

import android.view.View;

class SortItemClickAdapter implements View.OnClickListener {
	
	final SortListAdapter adapter;
	private final int position;
	
	SortItemClickAdapter(SortListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onClick(position, v);
	}

}
