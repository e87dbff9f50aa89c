/*
 * Finishes the address screen without a result, so InvoiceActivity, which acts only on RESULT_OK,
 * keeps its address.
 */
package cn.com.belvirio.activity.hotel.invoice;

import android.view.View;

class AddressBackListener implements View.OnClickListener {

	final CommonInvoiceAddressActivity activity;

	AddressBackListener(CommonInvoiceAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
