/*
 * Click listener that closes the AddAddressActivity it holds by calling its finish() method.
 */
package cn.com.belvirio.activity.my12580;

import android.view.View;

class AddAddressFinishListener implements View.OnClickListener {
	final AddAddressActivity activity;

	AddAddressFinishListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
