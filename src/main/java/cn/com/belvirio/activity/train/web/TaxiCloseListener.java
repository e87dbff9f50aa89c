/*
 * Click handler that finishes the taxi web screen it was given, whatever view was clicked.
 */
package cn.com.belvirio.activity.train.web;

import android.view.View;

class TaxiCloseListener implements View.OnClickListener {
	final TaxiMainWebActivity activity;

	TaxiCloseListener(TaxiMainWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
