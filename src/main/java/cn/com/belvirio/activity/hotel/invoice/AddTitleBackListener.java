/*
 * Finishes the add-title screen without setting a result, so the caller receives RESULT_CANCELED.
 */
package cn.com.belvirio.activity.hotel.invoice;

import android.view.View;

class AddTitleBackListener implements View.OnClickListener {

	final AddInvoiceTitleActivity activity;

	AddTitleBackListener(AddInvoiceTitleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
