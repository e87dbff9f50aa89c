package cn.com.belvirio.activity.my12580.adapter;

import android.view.View;

// Click listener for a passenger row in the list
class PassengerItemClickListener implements View.OnClickListener {
	private final int position;
	final PassengerChooseAdapter outer;

	PassengerItemClickListener(PassengerChooseAdapter adapter, int position) {
		this.outer = adapter;
		this.position = position;
	}

	/**
	 * Forwards the row position and the clicked view to the adapter's listener, which must already
	 * be set.
	 */
	public void onClick(View view) {
		this.outer.listener.onItemClicked(this.position, view);
	}
}
