/*
 * Returns the selection made in the detail or delivery list to the caller under the "something"
 * extra with RESULT_OK. An empty selection is refused with a toast, and the screen stays open.
 */
package cn.com.belvirio.activity.hotel.invoice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.belvirio.activity.hotel.adapter.OptionAdapter;
import cn.com.belvirio.ui.DialogUtils;

class InvoiceDetailConfirmListener implements OnClickListener {
	
	final InvoiceDetailAndDeliveryMdthodActivity activity;
	
	InvoiceDetailConfirmListener(InvoiceDetailAndDeliveryMdthodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.lastSelection.equals("")) {
			DialogUtils.showLongToast(activity,
					"请选择或点击回退按钮");
		} else {
			Intent i = new Intent();
			i.putExtra("something",
					activity.lastSelection);
			activity.setResult(Activity.RESULT_OK, i);
			// Clears the static position that the item click listeners set, so the old highlight
			// does not carry over once this screen closes.
			OptionAdapter.selectedPosition = -1;
			activity.finish();
		}		
	}

}
