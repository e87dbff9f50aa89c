/*
 * Runnable that hides the CustomPassengerEText delete button each time it is run, without checking
 * any state first.
 */
package cn.com.belvirio.ui;

import android.view.View;

class PassengerHideRunnable implements Runnable {

	final CustomPassengerEText editText;

	PassengerHideRunnable(CustomPassengerEText editText) {
		this.editText = editText;
	}

	@Override
	public void run() {
		editText.deleteButton.setVisibility(View.GONE);
	}
}
