/*
 * Records the tapped row as the chosen hotel type and redraws the list so the mark moves to that
 * row.
 */
package cn.com.belvirio.activity.hotel;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import cn.com.belvirio.activity.hotel.adapter.OptionAdapter;

/**
 * Marks the tapped hotel type as the chosen one.
 */
class TypeItemClickListener implements AdapterView.OnItemClickListener {
	final HotelTypeSelectActivity activity;

	TypeItemClickListener(HotelTypeSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// selectedPosition is static on OptionAdapter, so every OptionAdapter shares this choice;
		// notifyDataSetChanged makes the visible rows redraw it.
		OptionAdapter.selectedPosition = position;
		((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
	}
}
