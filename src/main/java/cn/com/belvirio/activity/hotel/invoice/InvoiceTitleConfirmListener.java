/*
 * Returns the chosen invoice title to the caller under the "title" extra with RESULT_OK. An empty
 * selectedTitle is refused with a toast, and the screen stays open.
 */
package cn.com.belvirio.activity.hotel.invoice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.belvirio.activity.hotel.adapter.OptionAdapter;
import cn.com.belvirio.ui.DialogUtils;

class InvoiceTitleConfirmListener implements OnClickListener {
	
	final CommonInvoiceTitleActivity activity;
	
	InvoiceTitleConfirmListener(CommonInvoiceTitleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedTitle.equals("")) {
			DialogUtils.showLongToast(
					activity,
					"请选择发票抬头！");
		} else {
			Intent i = new Intent();
			i.putExtra("title", activity.selectedTitle);
			activity.setResult(Activity.RESULT_OK, i);
			// Resets the static position set by InvoiceTitleItemClickListener before the screen
			// finishes.
			OptionAdapter.selectedPosition = -1;
			activity.finish();
		}
	}

}
