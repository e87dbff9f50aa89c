/*
 * Reports a tap on a row's edit area to the adapter's callback, together with the row position.
 * setCallback must have been called first.
 */
package cn.com.belvirio.activity.common.adapter;

import android.view.View;

class AddressEditClickListener implements View.OnClickListener {
	 final AddressListAdapter adapter;
	 private final int position;

	 AddressEditClickListener(AddressListAdapter adapter, int position) {
	        this.adapter = adapter;
	        this.position = position;
	    }
	@Override
	public void onClick(View v) {
		adapter.callback.onViewIndexSelected(v, position);
	}

}
