/*
 * Forwards a tap on a passenger row's choose area to the adapter's callback as onItemClicked, with
 * the row's position. The callback must be set first.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.view.View;

class PassengerSelectListener implements View.OnClickListener {

	final PassengerListAdapter adapter;
	private final int position;

	PassengerSelectListener(PassengerListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.callback.onItemClicked(position, v);
	}
}
