/*
 * Closes the bank card details screen when its view is clicked, going back to the screen beneath.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class PayWriteFinishListener implements View.OnClickListener {
	final PayWriteBankContentActivity activity;

	PayWriteFinishListener(PayWriteBankContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
