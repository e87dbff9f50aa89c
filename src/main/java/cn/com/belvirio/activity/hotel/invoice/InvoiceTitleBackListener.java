/*
 * Closes the common invoice title activity when its back view is clicked, without setting any
 * result in this handler.
 */
package cn.com.belvirio.activity.hotel.invoice;

import android.view.View;
import android.view.View.OnClickListener;

class InvoiceTitleBackListener implements OnClickListener {
	
	final CommonInvoiceTitleActivity activity;
	
	InvoiceTitleBackListener(CommonInvoiceTitleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.finish();
	}

}
