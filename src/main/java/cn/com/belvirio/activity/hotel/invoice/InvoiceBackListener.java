/*
 * Closes the invoice activity when its back view is clicked, without setting any result in this
 * handler.
 */
package cn.com.belvirio.activity.hotel.invoice;

import android.view.View;
import android.view.View.OnClickListener;

class InvoiceBackListener implements OnClickListener {
	
	final InvoiceActivity activity;
	
	InvoiceBackListener(InvoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.finish();
	}

}
