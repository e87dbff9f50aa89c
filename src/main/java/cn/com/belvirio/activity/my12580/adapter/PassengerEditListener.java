/*
 * Forwards a tap on a passenger row's edit area to the adapter's callback as onItemLongClicked,
 * with the row's position. The callback must already be set.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.view.View;

class PassengerEditListener implements View.OnClickListener {

	final PassengerListAdapter adapter;
	private final int position;

	PassengerEditListener(PassengerListAdapter adapter, int index) {
		this.adapter = adapter;
		this.position = index;
	}

	@Override
	public void onClick(View v) {
		adapter.callback.onItemLongClicked(position, v);
	}
}
