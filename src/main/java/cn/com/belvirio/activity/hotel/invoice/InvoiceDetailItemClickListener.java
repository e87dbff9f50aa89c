/*
 * Records the tapped row of the detail or delivery list in the activity and redraws the list.
 * InvoiceDetailConfirmListener later returns that selection to the caller.
 */
package cn.com.belvirio.activity.hotel.invoice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;

import cn.com.belvirio.activity.hotel.adapter.OptionAdapter;

class InvoiceDetailItemClickListener implements OnItemClickListener {
	
	final InvoiceDetailAndDeliveryMdthodActivity activity;
	
	InvoiceDetailItemClickListener(InvoiceDetailAndDeliveryMdthodActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The static position is shared through OptionAdapter, and the confirm listeners reset it
		// to -1.
		OptionAdapter.selectedPosition = position;
		if (activity.way == InvoiceDetailAndDeliveryMdthodActivity.WAY_DETAIL) {
			activity.lastSelection = (String) parent.getAdapter()
					.getItem(position);
		} else if (activity.way == InvoiceDetailAndDeliveryMdthodActivity.WAY_DELIVERY) {
			// Delivery rows are read from activity.items, not the adapter, so a courier named X
			// with fee 10 becomes "X￥10". Any other way value leaves lastSelection unchanged.
			activity.lastSelection = activity.items.get(position).courierName
					+ "￥"
					+ activity.items.get(position).courierFee;
		}
		((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
	}

}
