/*
 * Records a tapped row as the chosen address and makes the list redraw.
 */
package cn.com.belvirio.activity.hotel.invoice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import cn.com.belvirio.activity.fight.adapter.ItineraryAdapter;
import cn.com.belvirio.activity.my12580.model.Address;

class AddressItemClickListener implements AdapterView.OnItemClickListener {

	final CommonInvoiceAddressActivity activity;

	AddressItemClickListener(CommonInvoiceAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		// The index goes to the adapter's static selectedPosition, while the Address object goes
		// onto the activity for AddressConfirmListener; notifyDataSetChanged then redraws the rows
		// with the new position.
		ItineraryAdapter.selectedPosition = pos;
		activity.selectedAddress = (Address) parent.getAdapter().getItem(pos);
		((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
	}
}
