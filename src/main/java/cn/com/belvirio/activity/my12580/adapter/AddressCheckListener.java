/*
 * Writes one row's checkbox change back into AddressAdapter2: checking stores the row's address
 * id, parsed as an integer, in both selection fields.
 */
package cn.com.belvirio.activity.my12580.adapter;

import android.widget.CompoundButton;

import cn.com.belvirio.activity.my12580.model.Address;

class AddressCheckListener implements CompoundButton.OnCheckedChangeListener {

	final AddressAdapter2 adapter;

	private final Address address;

	AddressCheckListener(AddressAdapter2 addressAdapter, Address address) {
		this.adapter = addressAdapter;
		this.address = address;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			adapter.selectedIndex = Integer.parseInt(address.id);
			adapter.selectedId = Integer.parseInt(address.id);
		} else {
			// 0 and null are the same no-selection values the adapter starts with.
			adapter.selectedIndex = 0;
			adapter.selectedId = null;
		}
	}

}
