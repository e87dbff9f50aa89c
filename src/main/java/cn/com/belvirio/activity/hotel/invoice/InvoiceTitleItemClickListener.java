/*
 * Records the tapped invoice title in the activity and redraws the list to show the new selection.
 */
package cn.com.belvirio.activity.hotel.invoice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;

import cn.com.belvirio.activity.hotel.adapter.OptionAdapter;

class InvoiceTitleItemClickListener implements OnItemClickListener {
	
	final CommonInvoiceTitleActivity activity;
	
	InvoiceTitleItemClickListener(CommonInvoiceTitleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Setting the static position before notifyDataSetChanged lets the redraw read the new
		// position.
		OptionAdapter.selectedPosition = position;
		activity.selectedTitle = (String) parent.getAdapter().getItem(position);
		((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
	}

}
