package cn.com.belvirio.activity.my12580.adapter;

import android.view.View;

/**
 * A tap on an area row: passed on to the adapter's AreaClickListener with the row's position.
 */
class AddressItemClickListener implements View.OnClickListener {
	final AddressAdapter adapter;
	final int position;

	AddressItemClickListener(AddressAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onClick(position, v);
	}
}
