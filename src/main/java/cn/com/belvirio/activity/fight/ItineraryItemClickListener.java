/*
 * Records which row was tapped in the itinerary screen's list. The position goes into a static
 * field of ItineraryAdapter, the row item becomes the selected itinerary or address depending on
 * its type, and the list is redrawn.
 */
package cn.com.belvirio.activity.fight;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import cn.com.belvirio.activity.fight.adapter.ItineraryAdapter;
import cn.com.belvirio.activity.fight.model.ItineraryInfo;
import cn.com.belvirio.activity.my12580.model.Address;

class ItineraryItemClickListener implements AdapterView.OnItemClickListener {
	final ItineraryActicity activity;
	
	ItineraryItemClickListener(ItineraryActicity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// selectedPosition is static, so every ItineraryAdapter instance shares it.
		ItineraryAdapter.selectedPosition = position;
		Object obj = ((Adapter) l.getAdapter()).getItem(position);
		if (obj instanceof ItineraryInfo) {
			activity.selectedItinerary = (ItineraryInfo) obj;
		} else {
			// Any item that is not an ItineraryInfo is cast to Address; an item of any other type
			// would throw ClassCastException.
			activity.selectedAddress = (Address) obj;
		}
		((BaseAdapter) l.getAdapter()).notifyDataSetChanged();
	}
}
