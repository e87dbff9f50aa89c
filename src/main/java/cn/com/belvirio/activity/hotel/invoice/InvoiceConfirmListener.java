/*
 * Confirms the invoice screen and returns the invoice to the caller under the "invoice" extra with
 * RESULT_OK. The invoice is sent as null when the checkbox is unchecked, and must be complete when
 * it is checked.
 */
package cn.com.belvirio.activity.hotel.invoice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.belvirio.ui.DialogUtils;

class InvoiceConfirmListener implements OnClickListener {
	
	final InvoiceActivity activity;
	
	InvoiceConfirmListener(InvoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(!activity.checkBox.isChecked()){
			activity.invoice = null;
		}else if(!activity.isComplete()){
			DialogUtils.showLongToast(activity, "信息不全");
			// Returning here leaves the screen open so the missing fields can still be filled in.
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("invoice", activity.invoice);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
